package stub.bank;

/**
 * Stand-in for the bank's server: an error answered to the client as a 4-byte code
 * (Verr values: low 16 bits Vega error, high 16 bits database error; 6<<16 = "not found").
 */
public class Fail extends Exception
{
	public static final int NOT_FOUND = 6 << 16;
	public static final int HASH = 250, REQLEN = 251, REQTYPE = 252, NOCLI = 253, NOUSER = 254, NOACC = 255;
	public static final int CRT = 204, NOT_CRT = 216, ERDATE = 201, DECRYPT = 223;

	public final int code;

	public Fail(int code, String why)
	{
		super(why);
		this.code = code;
	}
}
