package com.dorrono.clientbank.request;

import Vega.TConv;

import com.dorrono.clientbank.utilx_ru.RBase64;
import com.dorrono.clientbank.utilx_ru.WriteLogFile;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

///////////////////////////////////////////////////
//                Recv
///////////////////////////////////////////////////
public class Recv extends Thread {
	private boolean runFlag = true; // начальные установки класса сервера
                                    // приема сообщений от Bankzp

	private Socket socket;
	public ServerSocket session;
	private int buffer_sizeCli = 200000;

	private VVSstream HIO; // поток для ответа "клиенту"
	private SendRecv SR = null;
	private String data = "";
	private int port;
	private WriteLogFile wLog;

	public Recv(SendRecv sr, int portZP, WriteLogFile WL) {
		runFlag = true;
		SR = sr;
		port = portZP;
		wLog = WL;
	};

	public synchronized void setRunFlag(boolean b) {
		runFlag = b;
	}
	
	@Override
	public void run() {
		try {
			// Backlog of 10; if the port cannot be bound, the thread logs and ends.
			session = new ServerSocket(port, 10);
		} catch (Exception e) {
			wLog.Write("ZP session e=" + e);
			return;
		}
	
	while (runFlag) {
				try {
					try {
						socket = session.accept();
						// accept blocks, so clearing runFlag takes effect only after one more
						// connection arrives.
						if (!runFlag)
							return; // if the signal "Stop" - terminate the thread
						if (socket == null)
							continue;
					} catch (IOException e) { socket = null; }
				
				String ss = "";
				try {
					int idx, pos, fl, c;
					byte buff[] = new byte[buffer_sizeCli];
					HIO = new VVSstream();
					if (!HIO.Open(socket)) {
						wLog.Write("ZP HIO Open error !");
						socket.close();
						continue;
					}
					// idx counts empty lines; fl = 1 ends reading.
					idx = pos = fl = 0;
					while (true) {
						if ((c = HIO.inp.read()) == -1)
							break;
						// '\r' is not stored; the header ends at the second empty line
						switch (c) {
						case '\n':
							// A newline right after a newline is an empty line. Reading stops at
							// the second one, so ss holds header and body; Content-Length is not
							// used.
							if (buff[pos - 1] == c) {
								if (++idx == 2) {
									ss = new String(buff, 0, pos);
									fl = 1;
								}
							}
						// Falls through from '\n', so the newline itself is stored.
						default:
							buff[pos++] = (byte) c;
							// Growth example: 200000 becomes 2200000; only sizes strictly between
							// 5000000 and 10000000 grow by 10000000.
							if (pos == buffer_sizeCli) { // resize buffer
								wLog.Write("ZP resize buffer. size before=" + buffer_sizeCli);
								if (buffer_sizeCli > 5000000 && buffer_sizeCli < 10000000)
									buffer_sizeCli += 10000000;
								else
									buffer_sizeCli += 2000000;
								wLog.Write("ZP total buffer size=" + buffer_sizeCli);
								byte bf[] = new byte[buffer_sizeCli];
								// Copied out and back through bf, so stored bytes keep their
								// positions.
								TConv.B2B(bf, 0, buff, 0, buff.length);
								buff = new byte[buffer_sizeCli];
								TConv.B2B(buff, 0, bf, 0, buffer_sizeCli);
								System.gc();
							}
							break;
						case '\r':
							break;
						}
						if (fl == 1)
							break;
					}
				} catch (Exception e) { }

                /*
				  Request to ZP:
					  // Header
					  ClientN: NOKK OnLine CB
					  Content-Length: <body size bytes>
					  IDCli: <client id base64>
					  // Body
					  ClientReqBegin Body_data

				  Ответный поток ZP:
					  // Header
					  HTTP/1.0 200 OK
					  Pragma: no-cache
					  ServerN: NOKK JCServer
					  Date: Date
					  ServerErr: Err
					  IDCli: <echo of client id of client>
					  // Body
					  ServAnsBegin Body_data
				*/
				int findInd = ss.indexOf("ClientN: NOKK OnLine CB"); // find
																	// constant
																	// substr
				int findInd2 = ss.indexOf("IDCli:"); // find last quest
													// client key ID
				if (findInd != -1 && findInd2 != -1) {
					// ID is the trimmed text after "IDCli:" (6 chars) up to the line end; the body
					// is everything after "ClientReqBegin" (14 chars).
					String IDClJB = ss.substring(ss.indexOf("IDCli:") + 6,
							ss.indexOf("\n", ss.indexOf("IDCli:"))).trim();
					// а это весь запрос из Jbank
					data = ss.substring(ss.indexOf("ClientReqBegin") + 14)
							.trim();

					// An empty body gets no reply; the connection is just closed.
					if (data.length() > 0) {
						wLog.Write("ZP Get data from ZP ok ! data len=" + data.length());
						byte[] dataBytes = data.getBytes();
						// A null result still produces a reply with an empty ServAnsBegin body.
						byte[] ret = SR.Transfer(dataBytes,
								dataBytes.length, /*needAns*/false); // пробуем отправить данные 
						data = "";
						
						// The ID arrives Base64-encoded and is echoed back decoded.
						IDClJB = new String(RBase64.base64ToByteArray(IDClJB));
						// An empty ServError is reported to the client as "No".
						if (SR.ServError.isEmpty()){
							wLog.Write("ZP SR.ServError=No");
							SR.ServError = "No";
						}

						String ServAns = "";
						if (ret != null)
							ServAns = new String(ret);
						wLog.Write("ZP send ZP ServAns len=" + ServAns.length());
						// формируем ответ ~ZP
						ss = "HTTP/1.0 200 OK\r\nPragma: no-cache\r\nServerN: NOKK JCServer\r\nDate: "
								+ new Date()
								+ "\r\nServerErr: "
								+ SR.ServError
								+ "\r\nIDCli: "
								+ IDClJB
								+ "\r\n\r\nServAnsBegin"
								+ ServAns
								+ "\r\n\r\n";

						// посылаем ...
						HIO.out.write(ss.getBytes());
						wLog.Write("ZP send data OK! len="	+ ss.length());
					}
				} else {
					// Without both header markers, including when reading failed and ss stayed
					// empty, no reply is sent.
					wLog.Write("Bad structure 1 !");
					closeSession();
					continue;
				}
					
				} catch (Exception e) { wLog.Write("OK Bad structure 2 ! e=" + e); } 
				catch (Error er) { wLog.Write("OK Bad structure 2 ! er=" + er); };
			// One request per connection; the socket is closed after each.
			closeSession();
			} // END OMC IP SERVER LOOP
	}

	/**
	 * Close errors are ignored so the loop keeps accepting.
	 */
	private void closeSession() {
		try { 
			HIO.Close(); 
			socket.close(); 
		} catch (Exception e) {}
	}
}
