package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the mail and recall of documents jobs.
 */
class MailHandlers
{
	static void register(BankServer S)
	{
	}
}
