package com.dorrono.clientbank.mapper.autoload;

import com.dorrono.clientbank.domain.autoload.AutoLoadConf;
import com.dorrono.clientbank.domain.autoload.AutoLoadConfRep;
import com.dorrono.clientbank.mapper.MapperFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Настройки автозагрузки в clisun.ini (working directory of MapperFactory), under the keys and
 * defaults MyCFGK uses: isAutoLoad ("1"/"0", default off) and autoLoadBeetwen (minutes, default 10).
 */
public class AutoLoadConfRepPrpMapper implements AutoLoadConfRep {
    private final String FILE_NAME = "clisun.ini";
    private final String IS_AUTO_LOAD = "isAutoLoad";
    private final String BETWEEN_REQUEST = "autoLoadBeetwen";

    /**
     * Writes the fields that are set and keeps every other setting of the file.
     */
    @Override
    public synchronized void update(AutoLoadConf conf) {
        Properties cfg = load();
        // Stored as "1" or "0"; read treats any value other than "0" as on.
        if (conf.isAutoLoad() != null) cfg.put(IS_AUTO_LOAD, conf.isAutoLoad() ? "1" : "0");
        if (conf.getBetweenRequest() != null) cfg.put(BETWEEN_REQUEST, String.valueOf(conf.getBetweenRequest()));
        // The whole file is rewritten. Comments of the old file are lost because load does not
        // keep them, and Properties.store adds its own header and date line.
        try (OutputStream out = new FileOutputStream(getFilePath())) {
            cfg.store(out, "Examplesoft CB On-Line Ini File");
        } catch (IOException ex) {
            // A failed write is only logged; the caller is not told.
            System.err.println(ex);
        }
    }

    /**
     * Synchronized with update, so through this instance a read never overlaps a rewrite of the
     * file.
     */
    @Override
    public synchronized AutoLoadConf read() {
        Properties cfg = load();
        AutoLoadConf conf = new AutoLoadConf();
        conf.setAutoLoad(!cfg.getProperty(IS_AUTO_LOAD, "0").equals("0"));
        // A value that is not a number makes read throw NumberFormatException.
        conf.setBetweenRequest(Integer.parseInt(cfg.getProperty(BETWEEN_REQUEST, "10")));
        return conf;
    }

    /**
     * An absent or unreadable file gives no settings, so the defaults apply.
     */
    private Properties load() {
        Properties cfg = new Properties();
        File file = new File(getFilePath());
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                cfg.load(in);
            } catch (IOException ex) {
                System.err.println(ex);
            }
        }
        return cfg;
    }

    private String getFilePath() {
        String dir = MapperFactory.getInstance().getWorkingDirectory();
        // With no working directory the file is resolved against the process's current directory.
        return dir == null ? FILE_NAME : dir + File.separator + FILE_NAME;
    }
}
