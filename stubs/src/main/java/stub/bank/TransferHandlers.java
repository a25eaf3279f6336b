package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the import/export, auto-sign, payroll relay jobs.
 */
class TransferHandlers
{
	static void register(BankServer S)
	{
	}
}
