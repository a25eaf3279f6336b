/*
 * Lazily creates and caches one implementation per domain contract: auto-load, user mapper, export
 * command mapper, registry and client. Each getter builds its object on the first call and returns
 * that same object afterwards, so any state inside an implementation is shared by every caller.
 * getAutoLoad alone assembles several parts: it creates the import, export and config components
 * through private helpers and passes them to AutoLoad. The working directory is a plain setting
 * stored here and stays null until setWorkingDirectory is called.
 */
package com.dorrono.clientbank.mapper;

import com.dorrono.clientbank.domain.autoload.AutoLoad;
import com.dorrono.clientbank.domain.autoload.AutoLoadConfRep;
import com.dorrono.clientbank.domain.autoload.ExportPayment;
import com.dorrono.clientbank.domain.autoload.ImportPayment;
import com.dorrono.clientbank.domain.registry.Registry;
import com.dorrono.clientbank.domain.user.Client;
import com.dorrono.clientbank.mapper.autoload.AutoLoadConfRepPrpMapper;
import com.dorrono.clientbank.mapper.autoload.ExportPaymentNativeMapper;
import com.dorrono.clientbank.mapper.autoload.ImportPaymentVegaMapper;
import com.dorrono.clientbank.mapper.expcomm.ExportCommandMapper;
import com.dorrono.clientbank.mapper.expcomm.ExportCommandMapperXml;
import com.dorrono.clientbank.mapper.registry.VegaRegistry;
import com.dorrono.clientbank.mapper.user.UserMapper;
import com.dorrono.clientbank.mapper.user.UserMapperXml;
import com.dorrono.clientbank.mapper.user.VegaClient;

public class MapperFactory {

    private static MapperFactory instance;

    /**
     * Each cached field stays null until its getter first runs.
     */
    private AutoLoad autoLoad;
    private UserMapper userMapper;
    private ExportCommandMapper exportCommandMapper;
    private Registry registry;
    private Client client;

    private String workingDirectory;

    public static MapperFactory getInstance() {
        if (instance == null) {
            instance = new MapperFactory();
        }
        return instance;
    }

    public AutoLoad getAutoLoad() {
        if (autoLoad == null) {
            // Пока используется Vega Импорт платежей
            ImportPayment importPayment = createImportPayment();
            ExportPayment exportPayment = createExportPayment();
            AutoLoadConfRep configRep = createAutoExportConfigRep();
            // The three parts are created together only on the first call; later calls reuse the
            // built AutoLoad without rebuilding its parts.
            autoLoad = new AutoLoad(importPayment, exportPayment, configRep);
        }
        return autoLoad;
    }

    public UserMapper getUserMapper() {
        if (userMapper == null) {
            // The concrete XML-based mapper is fixed here; swapping the implementation for every
            // caller means changing only this line.
            userMapper = new UserMapperXml();
        }
        return userMapper;
    }

    public ExportCommandMapper getExportCommandMapper() {
        if (exportCommandMapper == null) {
            exportCommandMapper = new ExportCommandMapperXml();
        }
        return exportCommandMapper;
    }

    public Registry getRegistry() {
        if (registry == null) {
            registry = new VegaRegistry();
        }
        return registry;
    }

    public Client getClient() {
        if (client == null) {
            client = new VegaClient();
        }
        return client;
    }

    /**
     * Returns null if no directory has been set yet.
     */
    public String getWorkingDirectory() {
        return workingDirectory;
    }

    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    /**
     * The helpers return a new object on each call; caching happens in getAutoLoad, not here.
     */
    private AutoLoadConfRep createAutoExportConfigRep() {
        AutoLoadConfRep configRep = new AutoLoadConfRepPrpMapper();
        return configRep;
    }

    private ExportPayment createExportPayment() {
        ExportPayment exportPayment;
        exportPayment = new ExportPaymentNativeMapper();
        return exportPayment;
    }

    private ImportPayment createImportPayment() {
        ImportPayment importPayment = new ImportPaymentVegaMapper();
        return importPayment;
    }

}
