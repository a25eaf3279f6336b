/*
 * Sends one request to a bank server over a plain socket as an HTTP/1.0 POST, directly or through
 * a proxy, and returns the Base64-decoded answer, or null with a message in ServError. setClientID
 * must run before Transfer, because the encoded ID goes into the headers and into the
 * Content-Length sum. Each Transfer opens a fresh socket, writes the Base64 body, reads the reply
 * into the shared baos buffer up to the second blank line, and closes the connection. It then
 * checks the status line and the ServerErr field, and decodes the text after ServAnsBegin. The
 * byte helpers pack and unpack little-endian ints and longs.
 */
package com.dorrono.service.vega.request;

import Vega.Vega_2;
import com.dorrono.clientbank.utilx_ru.RBase64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * Класс соединения с сервером
 */
public class SendRecv extends com.dorrono.clientbank.request.SendRecv implements Cloneable {
	private String MyId = null;
	private DataOutputStream Out_=null;
	private DataInputStream In_=null;
	private boolean stopRead;
	/**
	 * Reused across calls and emptied before each read, so it holds only the current reply.
	 */
	private StringBuilder baos = new StringBuilder();
	
	private Socket MSock = null;
	public String ServError = "";
	public String IPS = "";
	public int portS;
	public String IPSProxy = "";
	public int portSProxy;
	public String IPSProxyLogin = "";
	public String IPSProxyPasw = "";
	private DataOutputStream Out;
	private DataInputStream In;

	public int TypeOfPackage;
	
	public long SncCounter = 0;
	public String vers = "";
	
	@Override
	public SendRecv clone() {
		try {
			SendRecv clone = (SendRecv) super.clone();
			return clone;
		} catch (Exception ex) {
		}
		System.out.println("SendRecv Exc");
		return this;
	}
	
	public SendRecv() {
		super(bytesAvailableA);
	}

	/** Request.GetAns sends through Vega_2.SR (typed as 001's SendRecv); the registrator's own transport carries the packet. */
	@Override
	public byte[] Transfer(byte[] Snd, int SndLen, boolean modeBase64) {
		// The modeBase64 flag is ignored: the two-argument Transfer always Base64-encodes the
		// body.
		return Transfer(Snd, SndLen);
	}

	public void setClientID(byte[] MId){
		// The ID is copied first, so Xcrypt transforms the copy in place and the caller's array
		// stays unchanged.
		byte[] B1 = new byte[MId.length];
		System.arraycopy(MId, 0, B1, 0, MId.length);
		Vega_2.Xcrypt(B1,0,B1.length);
		MyId = RBase64.byteArrayToBase64(B1);
	}
	
	
	/**
	 * Выполнить запрос к серверу, получить ответ
	 * 
	 * @param Snd -
	 *          массив байт запроса
	 * @return байтный массив ответа или null в случае ошибки,
	 *         расшифровку см. ServError
	 */
	public byte[] Transfer(byte[] Snd, final int SndLen) {

		MSock = null;
		Out_ = null;
		In_ = null;
		int MError = 0;
		try {
			// A non-empty IPSProxy sends the connection to the proxy; the request line below still
			// names IPS:portS, so the proxy can forward the request.
			if (IPSProxy.length() != 0) {
				
				System.out.println("IPSProxy="+IPSProxy+":"+String.valueOf(portSProxy)+" IPS="+IPS+":"+String.valueOf(portS));
				MSock = new Socket(IPSProxy, portSProxy);
			}else{
				System.out.println("IPS="+IPS+":"+String.valueOf(portS));
				MSock = new Socket(IPS, portS);
			}
			Out_ = new DataOutputStream(new BufferedOutputStream(
					MSock.getOutputStream()));
			In_ = new DataInputStream(new BufferedInputStream(
					MSock.getInputStream()));
		} catch (UnknownHostException e) {
			MError = 1;
		} catch (SocketException e) {
			MError = 2;
		} catch (IOException e) {
			MError = 3;
		} catch (Exception e) {
			MError = 4;
		}
		// Each exception type maps to a code from 1 to 4. Only code 2 probes connectivity, and the
		// result picks between a server-side hint and a no-Internet hint.
		if (MError != 0) {
			switch (MError) {
			case 1:
				this.ServError = "Помилка підключення "+String.valueOf(MError)+".\n"+"Задано невідомий мережевий адресу"+".\n"+"Перевірте налаштування підключення";
				break;
			case 2:
				this.ServError = "Помилка підключення "+String.valueOf(MError);
				
				if(testInternetConnection()){
					this.ServError += ".\n"+"Можливо, стався розрив сеансу зв'язку з сервером банку\n" +
						"або в банку проводитися перезапуск сервера.\n" +
						"Повторіть операцію через 2 хвилини.";
				}else{
					this.ServError += ".\n"+"Можливо, у вас немає Інтернет-з'єднання!\n"+
						"Перевірте наявність інтернет з'єднання";
				}
				break;
			case 3:
				ServError = "Помилка надсилання запиту "+String.valueOf(MError)+"("+"Код "+"527)";
				break;
			case 4:
				ServError = "Помилка надсилання запиту "+String.valueOf(MError)+"("+"Код "+"527)";
			}
			CloseHTTP();
			return null;
		}
		
		// The body travels as Base64 text, so Content-Length counts the encoded length, not
		// SndLen.
		Snd = RBase64.byteArrayToBase64inBytes(Snd,0,SndLen);
		try {
			byte[] buff;
			String MyIdPw="";
			if (IPSProxy.length() != 0) {
				// Basic proxy authorization is added only when both the login and the password are
				// non-blank; the pair is sent Base64-encoded as "login:password".
				if(IPSProxyLogin.trim().length() != 0 && IPSProxyPasw.trim().length() != 0){
					MyIdPw = IPSProxyLogin.trim()+":"+IPSProxyPasw.trim();
					buff =(MyIdPw.getBytes()); 
					MyIdPw = RBase64.byteArrayToBase64(buff);
				}	
			}

			String re="POST http://"+IPS+":"+String.valueOf(portS)+" HTTP/1.0"+"\r\n"+"Pragma: no-cache";
			if(MyIdPw.trim().length() != 0){
				re+="\r\n"+"Proxy-Authorization: Basic "+MyIdPw;
			}
			re+=
				"\r\n"+"ClientR: NOKK OnLine CB"+
				"\r\n"+"Date: "+new java.util.Date()+
				vers+
				"TypeRCli: "+String.valueOf(TypeOfPackage)+
				"\r\n"+"IDCli: "+MyId+
				"\r\n"+"Content-Length: "+String.valueOf(Snd.length+61+MyId.length())+"\r\n\r\n"+
				"ClientR= NOKK OnLine CB"+
				"TypeRCli= "+String.valueOf(TypeOfPackage)+
				"IDCli= "+MyId+
				"ClientReqBegin";
		Out_.writeBytes(re);
			Out_.write(Snd);
			Out_.write(endM);
			Out_.flush();
		} catch (final IOException ioe) {
			ServError = "Помилка надсилання запиту ";
			CloseHTTP();
			return null;
		} 
		int idx = 0;
		baos.delete(0,baos.length());
		boolean fl = false;
		byte c;
		byte prev=0;
		try {
			stopRead = false;
			baos.delete(0,baos.length());
			prev=0;
			// заголовок ответа заканчивается на второй пустой строке
			while (true) {
				if(stopRead) {
					CloseHTTP();
					return null;
				}	
				// CR bytes are dropped, so CRLFCRLF arrives as two LFs in a row. Every LF that
				// directly follows an LF counts as one blank line.
				c = In_.readByte();
				if(c==(byte)0x0D)continue;
				// Trace for "A\r\n\r\nB\r\n\r\n": the LF pair after A makes idx 1, and the pair
				// after B makes idx 2, which stops the loop. The final LF is not appended.
				if(c==(byte)0x0A && prev==(byte)0x0A){
					idx++;
					if(idx==2) break;
				}
				prev=c;
				baos.append((char)c);
			}
		} catch (final IOException ioe) {
			this.ServError = "Помилка читання відповіді сервера банку";
			return null;
		} catch (Exception ioe) {
			this.ServError = "Помилка читання відповіді сервера банку ioe="+ioe.toString();
			return null;
		} catch (Error er1) {
			this.ServError = "Помилка читання відповіді сервера банку er1="+er1.toString();
			return null;
		} finally{
			// The socket closes before parsing, in both the success and the failure paths, because
			// baos already holds everything the parse needs.
			CloseHTTP();
		}
		if (baos.length() <= 0) {
			this.ServError = "Відповідь не отримано";
			return null;
		}
		// Any other status keeps only the first line of the reply as the error text.
		if(baos.indexOf("HTTP/1.0 200 OK") == -1 && baos.indexOf("HTTP/1.1 200 OK") == -1 ) {
			this.ServError = baos.substring(0,baos.indexOf("\n"));
			return null;
		}
		final String ServAns;
		try {
			//Проверка
			final String ServerError = baos.substring(baos.indexOf("ServerErr:") + 11,baos.indexOf("IDCli:")).trim();
			// "No", in any case, means the server reports no error.
			if (!"No".equalsIgnoreCase(ServerError)) {
				ServError = "Помилка сервера банку "+ServerError.trim();
				return null;
			}
			ServAns = baos.substring(baos.indexOf("ServAnsBegin")+"ServAnsBegin".length()).trim();
		} catch (final IndexOutOfBoundsException iout) {
			this.ServError = "Помилка структури відповіді";
			return null;
		}
		try{
			this.ServError = "";
			// ServError is cleared only on this path, so an empty ServError marks success.
			return RBase64.base64ToByteArray(ServAns);
		}catch(Exception exx){
			this.ServError = "Помилка структури відповіді(D)";
			return null;
		}
	}
	

	public boolean testInternetConnection(){
		System.out.println("testInternetConnection()");
		
		// With a proxy configured, the check is skipped and the method reports a connection.
		if(IPSProxy.length()>0){
			System.out.println("Proxy enable. IPSProxy="+IPSProxy+":"+this.portSProxy);
			return true;
		}
		
		Socket sessionTest;
		try {
			// Three public hosts on port 80 are tried in turn; the first socket that opens returns
			// true.
			sessionTest = new Socket("google.com.ua",80);
			sessionTest.close();
			return true;
		} catch (Exception e) {
			System.out.println("No connect to google.com.ua");
		}
		try {
			sessionTest = new Socket("ya.ru",80);
			sessionTest.close();
			return true;
		} catch (Exception e) {
			System.out.println("No connect to ya.ru");
		}
		try {
			sessionTest = new Socket("ukr.net",80);
			sessionTest.close();
			return true;
		} catch (Exception e) {
			System.out.println("No connect to ukr.net");
		}
	
		return false;
	}
	
	public void CloseHTTP(){
		try{
			// Any exception, including one from a socket or stream that is still null, is
			// swallowed.
			MSock.close();
			Out_.close();
			In_.close();
		}catch(Exception e){}
	}
	
	
	
	/**
	 * Written after the body as its terminator.
	 */
	private final byte[] endM = "\r\n\r\n".getBytes();
	
	/**
	 * Writes the low byte first. For example, 0x01020304 becomes 04 03 02 01 starting at b0.
	 */
	public void I2B(final byte B1[], int b0, int X) {
		B1[b0++] = (byte) X;
		X >>>= 8;
		B1[b0++] = (byte) X;
		X >>>= 8;
		B1[b0++] = (byte) X;
		X >>>= 8;
		B1[b0] = (byte) X;
	}
	public void L2B(final byte B1[], int b0, long X) {
		// Writes the eight bytes low byte first, the 64-bit counterpart of I2B.
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0++] = (byte) (int) X;
		X >>>= 8;
		B1[b0] = (byte) (int) X;
	}
	public int B2I(final byte B1[], int b0) {
		// The top byte is not masked, so its sign carries into bits 24–31. Bytes 04 03 02 01 read
		// back as 0x01020304, the reverse of I2B.
		int X = B1[b0 + 3] << 8;
		int t = B1[b0 + 2] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 1] & 0xFF;
		X |= t;
		X <<= 8;
		t = B1[b0 + 0] & 0xFF;
		X |= t;
		return X;
	}
	public long B2L(final byte B1[], int b0) {
		// Reads eight bytes low byte first, the reverse of L2B. The high byte's sign ends up in
		// bits 56–63.
		long X = (long) B1[b0 + 7] << 8;
		long t = B1[b0 + 6] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 5] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 4] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 3] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 2] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 1] & 0xFF;
		X = X | t;
		X <<= 8;
		t = B1[b0 + 0] & 0xFF;
		X = X | t;
		return X;
	}

}
