package stub.bank;

/**
 * Stand-in for the bank's server: the request codes of the import/export, auto-sign, payroll relay jobs.
 * <p>
 * They need none of their own: imported payments are put, signed, sent and deleted with the
 * payments' codes (PayHandlers: 47, PPacDoc 67/98 operations 0..3), exports read the payment
 * lists, balances and statements (PayHandlers, Handlers, StatementHandlers). The payroll relay
 * (request/Recv) forwards the payroll program's own GetAns/GetAnsX packets unchanged under the
 * client bank's connection, so each is answered by the handler of its rt like any request.
 */
class TransferHandlers
{
	static void register(BankServer S)
	{
	}
}
