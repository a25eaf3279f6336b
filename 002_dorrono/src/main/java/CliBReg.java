/*
 * Applet entry point that also serves as the Application: start builds a CliBRegApplication,
 * passes itself in, then initializes it, and exit destroys the applet.
 */
import com.dorrono.clibreg.ui.CliBRegApplication;
import com.dorrono.clibreg.ui.factory.Application;

import javax.swing.JApplet;

public class CliBReg extends JApplet implements Application {

    @Override
    public void start() {

        run();
        super.start();

    }

    @Override
    public void run() {

        CliBRegApplication gui = new CliBRegApplication();
        gui.setApplication(this);
        gui.init();

    }

    @Override
    public void exit() {
        destroy();
    }
}
