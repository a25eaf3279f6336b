/*
 * Moves a client request to a server and returns its reply in one of two modes chosen by flHTTP.
 * With flHTTP false, Connect opens one socket that Send and Transfer reuse, and disConnect closes
 * it; each request is a 16-byte header transformed by Vega_2.Xcrypt, followed by the payload, and
 * Transfer reads a length-prefixed reply. With flHTTP true, each Transfer opens a fresh socket to
 * the server or proxy and writes an HTTP POST. It then reads one or more text responses,
 * concatenating the parts of a multi-packet answer in PacketDataSB, and closes the socket through
 * CloseHTTP. Failures return null or false, and in HTTP mode a user-facing message is left in
 * ServError.
 */
package com.dorrono.clientbank.request;

import Vega.KeyMgr;
import Vega.TConv;
import Vega.Vega_2;

import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

public class SendRecv implements Cloneable{
	/**
	 * Base64 text of the transformed client id; setClientID must run before an HTTP Transfer,
	 * which calls MyId.length().
	 */
	private String MyId=null;
	private DataOutputStream OutN_=null;
	private DataInputStream InN_=null;
	private DataOutputStream Out_=null;
	private DataInputStream In_=null;
	private Socket MSock=null;
	/**
	 * When false, bytesAvailable skips its wait for reply data and reports 1 straight away.
	 */
	public boolean errorTimeControl=false;
	/**
	 * Static, so every instance shares these; the constructor overwrites them. bytesAvailable is a
	 * count of 10 ms polls, so the default 6000 waits about 60 seconds.
	 */
	public static int bytesAvailableA=6000, bytesAvailable=6000;
	public boolean flHTTP=false;
	public String ServError="";
	public String IPS="";
	public int portS;
	public String IPSProxy="";
	public int portSProxy;
	public String IPSProxyLogin="";
	public String IPSProxyPasw="";
	public String IDBank="";
	public Socket session;
	public boolean ConnectionFlag=false;
	public int TypeOfPackage;
	public int leng;
	/**
	 * Incremented before every Send and Transfer in socket mode, so each header carries a new
	 * sequence value.
	 */
	public long SncCounter=0;
	public String vers="";
	/**
	 * A value above zero adds a Packet= marker to the request headers.
	 */
	public int Packet=0;
	/**
	 * Holds the text of the current HTTP response while it is parsed.
	 */
	private StringBuilder baos;
	/**
	 * Checked before each byte of an HTTP response is read; setting it true from elsewhere makes
	 * Transfer close and return null.
	 */
	public boolean stopRead;
	public String DIHW="";

	/**
	 * Terminator bytes CR LF CR LF, written after the HTTP request body.
	 */
	private final byte [] endM={0x0D, 0x0A, 0x0D, 0x0A};
	/**
	 * Collects the ServAnsBegin parts of a multi-packet reply until a Packet=0 response arrives.
	 */
	private StringBuilder PacketDataSB=new StringBuilder();

	public SendRecv(int bytesAvailableA)
	{
		// Both static limits get the same value, and this affects every other instance too.
		this.bytesAvailableA=bytesAvailableA;
		this.bytesAvailable=bytesAvailableA;
		baos=new StringBuilder();
	}


	/**
	 * Makes a shallow copy with its own baos; sockets, streams and PacketDataSB stay shared with
	 * the original. If cloning throws, the original itself is returned.
	 */
	public SendRecv clone()
	{
		try {
			SendRecv s=(SendRecv)super.clone();
			s.baos=new StringBuilder();
			return s;
		}catch(final CloneNotSupportedException cnse) {}catch(Exception exe){}

		System.out.println("SendRecv Exc");
		return this;
	}


	/**
	 * Works on a copy, so the caller's array is left unchanged by the in-place Xcrypt.
	 */
	public void setClientID(byte[] MId)
	{
		byte[] B1=new byte[MId.length];
		System.arraycopy(MId, 0, B1, 0, MId.length);
		Vega_2.Xcrypt(B1, 0, B1.length);
		MyId=RBase64.byteArrayToBase64(B1);
	}


	/**
	 * Reports the larger of the response text and the accumulated packet text, or 0 when baos is
	 * null.
	 */
	public int getBAOSsize()
	{
		if(baos==null)return 0;
		if(PacketDataSB.length()>baos.length())return PacketDataSB.length();
		return baos.length();
	}


	public boolean isProxy()
	{
		if(IPSProxy.length()!=0)return true;
		else return false;
	}


	/**
	 * With a proxy set, no probe is made and the result is true, because a direct port-80
	 * connection says nothing about the proxy route.
	 */
	private boolean testConnToSite(String adr)
	{
		Socket sessionTest;
		if(isProxy())
		{
			System.out.println("Proxy enable. IPSProxy="+IPSProxy+":"+portSProxy);
			return true;
		}
		try{
			sessionTest=new Socket(adr,80);
			sessionTest.close();
			return true;
		}catch(Exception ioe)
		{
			System.out.println("No connect to "+adr);
		}
		return false;
	}


	/**
	 * Tries three fixed hosts on port 80 in turn and stops at the first that accepts a connection.
	 */
	public synchronized boolean testInternetConnection()
	{
		if(testConnToSite("google.com.ua"))return true;
		else if(testConnToSite("ya.ru"))return true;
		else if(testConnToSite("ukr.net"))return true;
		return false;
	}


	/**
	 * Returns 0 on success, or 1 to 4 for unknown host, socket error, other I/O error and anything
	 * else. The narrower exception types must be caught before IOException.
	 */
	public synchronized int Connect(String IP, int port)
	{
		int RefuseToConnect=0;
		try{
			session=new Socket(IP, port);
			OutN_ = new DataOutputStream(new BufferedOutputStream(session.getOutputStream()));
			InN_ = new DataInputStream(new BufferedInputStream(session.getInputStream()));
			ConnectionFlag=true;
			return RefuseToConnect;
		}
		catch(UnknownHostException UHE){
			System.out.println("Connect UnknownHostException="+UHE.toString());
			RefuseToConnect=1;
		}
		catch(SocketException SE){
			System.out.println("Connect SocketException="+SE.toString());
			RefuseToConnect=2;
		}
		catch(IOException exIO){
			System.out.println("Connect IOException="+exIO.toString());
			RefuseToConnect=3;
		}
		catch(Exception exIO){
			System.out.println("Connect Exception="+exIO.toString());
			RefuseToConnect=4;
		}
		return RefuseToConnect;
	}


	/**
	 * In HTTP mode there is no lasting socket, so nothing is done. Errors while closing, including
	 * a null session, are ignored.
	 */
	public synchronized int disConnect()
	{
		if(flHTTP){return 0;}
		try{
			ConnectionFlag=false;
			session.close();OutN_.close();InN_.close();session=null;OutN_=null;InN_=null;
		}
		catch(Exception exIO){}
		return 0;
	}


	/**
	 * Socket mode, one-way: the header and the payload are flushed separately, and no reply is
	 * read.
	 */
	public synchronized boolean Send(byte[] Snd, int SndLen)
	{
		try{
			leng=SndLen;
			SncCounter++;
			byte[] B=HeaderToByte();
			Vega_2.Xcrypt(B, 0, B.length);
			OutN_.write(B, 0, B.length);
			OutN_.flush();
			OutN_.write(Snd, 0, SndLen);
			OutN_.flush();
			return true;
		} catch(Exception ioe)
		{
			System.out.println("Send ioe="+ioe.toString());
		}
		return false;
	}


	/**
	 * Reads exactly len bytes in chunks of up to 8192. For example, len 20000 takes at least three
	 * reads of 8192, 8192 and 3616 bytes. A stream that ends early raises EOFException instead of
	 * returning fewer bytes.
	 */
	private static byte[] readBytes(DataInputStream in, int len) throws IOException
	{
		byte[] buf=new byte[Math.min(len, 8192)];
		ByteArrayOutputStream out=new ByteArrayOutputStream(buf.length);
		int remaining=len;
		while(remaining>0)
		{
			int n=in.read(buf, 0, Math.min(buf.length, remaining));
			if(n<0)throw new EOFException();
			out.write(buf, 0, n);
			remaining-=n;
		}
		return out.toByteArray();
	}


	/**
	 * Polls available() every 10 ms until data arrives or the poll count reaches the
	 * bytesAvailable limit. It returns 0 on timeout or error, which callers treat as no reply.
	 */
	private int bytesAvailable(DataInputStream In_)
	{
		if(!errorTimeControl)return 1;
		int count=0, num=0;
		try{
			while(true)
			{
				num=In_.available();
				if (num!=0)break;
				if(count>=this.bytesAvailable)	break;
				try{Thread.sleep(10);}catch(Exception e){}
				count++;
			}
		}catch(Exception e1){ }
		return num;
	}


	/**
	 * Builds the identification string from vers, the hex HW value and the low 16 bits of DI in
	 * hex.
	 */
	public void formDIHW()
	{
		DIHW=vers+";HW="+TConv.I2hex(KeyMgr.getHW())+";DI="+TConv.I2hex(KeyMgr.getDI()&0xFFFF);
	}


	/**
	 * Returns the reply bytes or null. In socket mode the request header plus payload is sent over
	 * the open connection. In HTTP mode the request is Base64-encoded when modeBase64 is set, and
	 * the reply is then decoded from Base64.
	 */
	public synchronized byte[] Transfer(byte[] Snd, int SndLen, boolean modeBase64)
	{

		if(!flHTTP)
		{
			if(!ConnectionFlag)return null;
			try
			{
				leng=SndLen; SncCounter++;
				byte[] B1=HeaderToByte();
				Vega_2.Xcrypt(B1, 0, B1.length);
				OutN_.write(B1, 0, B1.length); OutN_.flush();
				OutN_.write(Snd, 0, SndLen); OutN_.flush();
				// Waits for reply data only when errorTimeControl is on; otherwise readInt blocks.
				int count=bytesAvailable(InN_);
				if(count==0)
				{
					ConnectionFlag=false;
					RequestList.wLog.Write("Transfer IOException7");
					return null;
				}
				// The reply is framed as a 4-byte int length, read by DataInputStream as
				// big-endian, followed by that many bytes. A non-positive length marks the
				// connection as dead.
				leng=InN_.readInt();
				if(leng<=0){ConnectionFlag=false; return null;}
				return readBytes(InN_, leng);
			} catch (IOException ioe)
			{
				ConnectionFlag=false;
				RequestList.wLog.Write("SendRecv|Transfer: IOException ioe = "+ioe);
				return null;
			} catch(Exception ioe1)
			{
				ConnectionFlag=false;
				RequestList.wLog.Write("SendRecv|Transfer: Exception ioe1 = "+ioe1);
				return null;
			}
		}
		// HTTP mode: a new socket is opened per call, to the proxy when IPSProxy is set, otherwise
		// to IPS:portS.
		MSock=null; Out_=null; In_=null; int MError=0;
		try
		{
			if(isProxy())
				MSock = new Socket(IPSProxy,portSProxy);
			else
				MSock = new Socket(IPS,portS);
			// The MAC is looked up once from the local address of the first socket, then reused.
			if(UTT.MAC.isEmpty())
				UTT.SetMacByIP(MSock.getLocalAddress().toString());
			Out_ = new DataOutputStream(new BufferedOutputStream(MSock.getOutputStream()));
			In_ = new DataInputStream(new BufferedInputStream(MSock.getInputStream()));
		} catch (UnknownHostException e)
		{
			RequestList.wLog.Write("SendRecv|Transfer: 920 UnknownHostException e = "+e.toString());
			MError=1;
		} catch (SocketException e)
		{
			RequestList.wLog.Write("SendRecv|Transfer: 920 SocketException e = "+e.toString());
			MError=2;
		} catch (IOException e)
		{
			RequestList.wLog.Write("SendRecv|Transfer: 920 IOException e = "+e.toString());
			MError=3;
		} catch(Exception e)
		{
			RequestList.wLog.Write("SendRecv|Transfer: 920 Exception e ="+e.toString());
			MError=4;
		}

		if(MError!=0)
		{
			switch (MError)
			{
				case 1: ServError="Помилка підключення "+String.valueOf(MError)+".\n"+
						"Задано невідому мережеву адресу"+
						".\n"+
						"Сервер банку недоступний. Попробуйте пізніше або зверніться до служби тех. підтримка";
						RequestList.wLog.Write("SendRecv|Transfer: MError = "+MError+", "+ServError);
						break;
				case 2: ServError="Помилка підключення "+String.valueOf(MError);
				// For a socket error, a probe of general connectivity picks between a server-down
				// message and a no-internet message.
				if(testInternetConnection())ServError+=".\n"+
				"Сервер банку недоступний. Попробуйте пізніше або зверніться до служби тех. підтримка.\n"+
				"Можливо, виник розрив сеансу зв'язку з сервером банку";
				else ServError+=".\n"+
					 "Можливо у вас немає Інтернет з'єднання!\n"+
					 "Перевірте наявність інтернет з'єднання";
				ServError+=" ("+" Код ".toLowerCase().trim()+" 526)";
				RequestList.wLog.Write("SendRecv|Transfer: MError = "+MError+", "+ServError);
				break;
				case 3:
					ServError="Код помилки 527.\n"+"Помилка відправки запита "+String.valueOf(MError);
					RequestList.wLog.Write("SendRecv|Transfer: MError = "+MError+", "+ServError);
					break;
				case 4: ServError="Код помилки 527.\n"+"Помилка відправки запита "+String.valueOf(MError);
					RequestList.wLog.Write("SendRecv|Transfer: MError = "+MError+", "+ServError);
					break;
			}
			CloseHTTP();
			return null;
		}
		// Either way Snd ends up holding exactly the SndLen bytes that will be written as the
		// body.
		if(modeBase64)Snd=RBase64.byteArrayToBase64inBytes(Snd,0,SndLen);
		else{byte[] R=new byte[SndLen]; System.arraycopy(Snd, 0, R, 0, SndLen); Snd=R;}

		String MyIdPw="";
		// Proxy credentials are sent only when both login and password are non-blank after
		// trimming.
		if(isProxy() && IPSProxyLogin.trim().length()!=0 && IPSProxyPasw.trim().length()!=0)
		{
			MyIdPw=IPSProxyLogin.trim()+":"+IPSProxyPasw.trim();
			MyIdPw=RBase64.byteArrayToBase64(MyIdPw.getBytes());
		}
		try
		{
			StringBuffer SB =new StringBuffer();
			SB.append("POST http://");
			SB.append(IPS);
			SB.append(":");
			SB.append(String.valueOf(portS));
			SB.append(" HTTP/1.0\r\nPragma: no-cache");
			if(!MyIdPw.isEmpty())
			{
				SB.append("\r\nProxy-Authorization: Basic ");
				SB.append(MyIdPw);
			}
			SB.append("\r\nClientN: NOKK OnLine CB\r\nDate: ");
			SB.append(new Date().toString());

			if(Packet>0) //Если пакет не первый - отметка о номере пакета
			{
				SB.append("Packet=");
				SB.append(String.valueOf(Packet));
				SB.append("!!!");
			}
			// DIHW is built once; MAC and IP are appended only when "MAC=" is not already present
			// past its first character.
			if (DIHW.isEmpty()) formDIHW();
			if (DIHW.indexOf("MAC=") < 1)
				DIHW += ";MAC=" + UTT.MAC + ";IP="+MSock.getLocalAddress().toString();
			SB.append(DIHW);
			SB.append("TypeRCli: ");
			SB.append(String.valueOf(TypeOfPackage));
			SB.append("\r\nIDCli: ");
			SB.append(MyId);
			SB.append("\r\nContent-Length: ");
			// The length covers the payload plus MyId and a fixed 61 bytes for the rest of the
			// body.
			SB.append(String.valueOf(Snd.length+61+MyId.length()));
			SB.append("\r\n\r\nClientN= NOKK OnLine CB");
			SB.append("TypeRCli= ");
			SB.append(String.valueOf(TypeOfPackage));
			SB.append("IDCli= ");
			SB.append(MyId);
			SB.append("ClientReqBegin");

			//Пишем заголовок
			for(int i=0;i<SB.length();i++)Out_.write((byte)SB.charAt(i));
			//Пишем тело запроса
			Out_.write(Snd);
			//Пишем признак конца пакета
			Out_.write(endM);
			Out_.flush();
		} catch (IOException ioe5)
		{
			System.out.println("Transfer5 ioe5="+ioe5.toString());
			RequestList.wLog.Write("Transfer5 IOException ioe5 = "+ioe5.toString());
			ServError="Код помилки 527.\n"+"Помилка відправки запита \n"+"Дані не можуть бути передані.";
			CloseHTTP();
			return null;
		}
		// Clears parts left over from an earlier call before reading a new reply.
		PacketDataSB.delete(0, PacketDataSB.length());
		while(true)
		{
			// idx counts blank lines, and it is reset for each response read on this socket.
			short idx = 0;
			leng = 0;
			try{
				int count=bytesAvailable(In_);
				if(count==0)
				{
					System.out.println("Помилка читання відповіді сервера банка (код 528). Возможно неправильно задан адрес подключения.");
					ServError="Помилка читання відповіді сервера банка (код 528).";
					CloseHTTP();
					return null;
				}
				//Получаем ответ сервера целиком. Сообщение (HTTP) многострочное заканчивается двумя последовательностями (0x0d 0x0a 0x0d 0x0a) или (10 10)
				stopRead = false;
				baos.delete(0,baos.length());
				byte prev = 0;
				while(true)
				{
					if(stopRead){CloseHTTP(); return null;}
					byte c = In_.readByte();
					// CR bytes are dropped, so CRLF and bare LF both become LF. A second LF right
					// after an LF counts as a blank line, and the second blank line ends the
					// response without being stored.
					if(c == 13)
						continue;
					if ((c == 10) && (prev == 10))
					{
						idx++;
						if(idx == 2)
							break;
					}
					prev = c;
					baos.append((char)c);
				}
			} catch (EOFException eofe)
			{
				RequestList.wLog.Write("SendRecv|Transfer: EOFException eofe = "+eofe.toString());
			} catch (IOException ioe)
			{
				RequestList.wLog.Write("SendRecv|Transfer: IOException ioe = "+ioe.toString());
				RequestList.wLog.Write("Помилка читання відповіді сервера банка (код 528). Возможно не запущен С-сервер или один из онлайн серверов");
				ServError="Помилка читання відповіді сервера банка (код 528).";
				CloseHTTP();
				return null;
			} catch(Exception ioe2)
			{
				RequestList.wLog.Write("SendRecv|Transfer: IOException ioe2 = "+ioe2.toString());
				RequestList.wLog.Write("Помилка читання відповіді сервера банка (код 528). Возможно не запущен С-сервер или один из онлайн серверов");
				ServError="Помилка читання відповіді сервера банка (код 528).";
				CloseHTTP();
				return null;
			} catch(Error er1)
			{
				RequestList.wLog.Write("SendRecv|Transfer: Error er1 = "+er1.toString());
				ServError="Немає вільної пам'яті.\nПерезапустіть програму.";
				CloseHTTP();
				return null;
			}
			if(baos.length()==0)break;
			// A 200 OK status line for HTTP/1.0 or 1.1 must appear somewhere in the text.
			// Otherwise the first line of the response becomes the error message.
			if(baos.indexOf("HTTP/1.0 200 OK")==-1 && baos.indexOf("HTTP/1.1 200 OK")==-1)
			{
				int n3=baos.indexOf("\n");
				if(n3!=-1)ServError=baos.substring(0,n3);
				else//that's not HTTP, but something else!!!
				{
					ServError="Немає зв'язку з Банком! (код 299)\n"+"Можливо неправильно задано порт";
				}
				CloseHTTP();
				return null;
			}
			int PacketN=baos.indexOf("Packet=");
			String ServAns;
			try {
				// The server error field is the text between "ServerErr: " and "IDCli:", where
				// "No" means success. Bounds that come out invalid from a missing or misordered
				// marker are reported as code 530.
				String ServerErr = baos.substring(baos.indexOf("ServerErr:") + "ServerErr: ".length(), baos.indexOf("IDCli:")).trim();
				if(!"No".equalsIgnoreCase(ServerErr))
				{
					if(ServerErr.indexOf("Error 298.")!=-1)ServError="Сервер банку зайнятий обробкою запитів\nабо виконується його перезавантаження.\n"+
											 "Повторіть операцію через 2 хвилини.";
					else if(ServerErr.indexOf("System message") != -1)
					{ ServError=ServerErr.substring(ServerErr.indexOf("System message"));}
					else{ServError="Код помилки 531. "+ServerErr.trim();}
					CloseHTTP();
					return null;
				}
				// The answer is everything after the ServAnsBegin marker, trimmed.
				ServAns=baos.substring(baos.indexOf("ServAnsBegin") + "ServAnsBegin".length()).trim();
			}
			catch (IndexOutOfBoundsException iout)
			{
				RequestList.wLog.Write("SendRecv|Transfer: IndexOutOfBoundsException iout = "+iout.toString());
				baos.delete(0,baos.length());
				ServError="Помилка структури відповіді (код 530).";
				CloseHTTP();
				return null;
			}

			try{
				if(PacketN != -1)
				{
					// знайшли "Packet=n"
					PacketN = Integer.parseInt(baos.substring(PacketN + "Packet=".length(), baos.indexOf("ServerErr:") - 1));
					PacketDataSB.append(ServAns);
					if(PacketN > 0) continue;
				}
			}catch(Exception ex){PacketDataSB.delete(0, PacketDataSB.length());}

			try {
				CloseHTTP();
				ServError = "";
				// Collected packet parts replace the single answer; without a Packet= marker,
				// ServAns is used alone.
				if (PacketDataSB.length()>0) ServAns = PacketDataSB.toString();
				if (modeBase64) {
					byte[] R = RBase64.base64ToByteArray(ServAns);
					return R;
				} else return ServAns.getBytes();
			}catch (Exception exx)
			{
				ServError = "Помилка структури відповіді(D) (код 532)";
				CloseHTTP();
				return null;
			}
		}
		ServError="Відповідь не отримано (код 529).";
		CloseHTTP();
		return null;
	}


	/**
	 * Closes input, output and socket in that order; an exception from any of them is logged and
	 * skips the rest.
	 */
	public void CloseHTTP()
	{
		try{
			In_.close(); Out_.close(); MSock.close();
		}catch(Exception ioe)
		{
			RequestList.wLog.Write("SendRecv|CloseHTTP: Exception ioe = "+ioe);
		}
	}


	/**
	 * Writes X as 8 bytes, lowest byte first. For example, 0x0102 gives 0x02, 0x01 and then six
	 * zeros.
	 */
	private void L2B(byte[] B1, int b0, long X)
	{
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0++]=(byte)X; X>>>=8;
		B1[b0]=(byte)X;
	}


	private byte[] HeaderToByte()
	{
		// Layout: TypeOfPackage at offset 0, leng at offset 4 and SncCounter in bytes 8 to 15.
		byte[] B1=new byte[16];
		TConv.I2B(B1, 0, TypeOfPackage);
		TConv.I2B(B1, 4, leng);
		L2B(B1, 8, SncCounter);
		return B1;
	}
}
