/**
 * main creates one instance, whose constructor only calls getInstance on the ui class of the same
 * name.
 */
public class  client_r {

	public client_r() {
       
        com.dorrono.clientbank.ui.client_r.getInstance();
	}

	public static void main(String[] args) {
		new client_r();
	}
}
