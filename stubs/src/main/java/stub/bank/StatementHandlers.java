package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the statements and registers jobs.
 */
class StatementHandlers
{
	static void register(BankServer S)
	{
	}
}
