package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the keys, cards, SMS, client info, updates and file transfer jobs.
 */
class KeyHandlers
{
	static void register(BankServer S)
	{
	}
}
