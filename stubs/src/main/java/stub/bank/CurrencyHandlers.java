package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the currency documents and additional forms jobs.
 */
class CurrencyHandlers
{
	static void register(BankServer S)
	{
	}
}
