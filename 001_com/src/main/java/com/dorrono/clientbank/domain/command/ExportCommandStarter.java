package com.dorrono.clientbank.domain.command;

import Vega.AccExt;
import Vega.DocumentV;
import Vega.Verr;

import com.dorrono.clientbank.mapper.MapperFactory;
import com.dorrono.clientbank.mapper.expcomm.ExportCommandMapper;
import com.dorrono.clientbank.ui.client_r;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.util.Date;
import java.util.List;

/** 
 * 
 * Раз в минуту начитывает java объекты команды на формирование выгрузки и 
 * отправляет их в обработку.
 */
public class ExportCommandStarter implements Runnable {
    private volatile Thread go;
    private final ExportCommandMapper exportCommandMapper;
    
    public ExportCommandStarter() {
        MapperFactory mapperFactory = MapperFactory.getInstance();
        exportCommandMapper = mapperFactory.getExportCommandMapper();
    }

    /**
     * Synchronized: concurrent calls cannot both see go as null.
     */
    public synchronized void start() {
        if (go == null) {
            go = new Thread(this);
            go.start();
            System.out.println("ExportCommandStarter > start");
        }
    }

    public synchronized void stop() {
        // The loop sees the cleared flag only after its current one-minute sleep.
        go = null;
        System.out.println("ExportCommandStarter > stop");
    }

    @Override
    public void run() {
        while (go == Thread.currentThread()) {
            List<ExportCommand> expComs = exportCommandMapper.readExportCommands();
            // Commands are processed only while UTT.is_loading is set; otherwise they stay stored
            // and are retried next minute.
            if (expComs != null && UTT.is_loading) {
                for (ExportCommand expCom : expComs) {
                    try {
                        // Every command exports the account currently selected in the UI, not one
                        // named in the command.
                        AccExt acc = UTT.UI.A[UTT.SelectedAccount].Acc;
                        Date ds = expCom.getExportStartDat();
                        // Either date may be null when the text is missing or malformed.
                        Date de = expCom.getExportEndDat();
                        
                        DocumentV[] docs = client_r.RQ.R_GetDocsP(UTT.Id, acc, ds, de);
                        client_r.getInstance().ExportPlat(docs, false);
                        
                        if (docs != null)
                            System.out.println("ExportCommandStarter > Export docs: " + docs.length);

                    } catch (Verr ex) {
                        // A failed command is only logged; the rest of the batch still runs.
                        System.err.println(ex);
                    }
                }
                // The stored commands are deleted after the batch, including ones that failed; a
                // command stored while the batch ran is kept for the next minute.
                exportCommandMapper.deleteExportCommands();
            }
            // 1000 * 60 ms is the one-minute polling interval.
            delay(1000 * 60);
        }
    }

    private void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            System.err.println(ex);
        }
    }
}
