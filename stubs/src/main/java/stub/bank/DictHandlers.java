package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the reference books jobs.
 */
class DictHandlers
{
	static void register(BankServer S)
	{
	}
}
