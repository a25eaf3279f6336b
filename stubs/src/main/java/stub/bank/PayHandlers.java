package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the hryvnia payments jobs.
 */
class PayHandlers
{
	static void register(BankServer S)
	{
	}
}
