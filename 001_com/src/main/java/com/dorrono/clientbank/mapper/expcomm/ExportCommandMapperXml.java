package com.dorrono.clientbank.mapper.expcomm;

import com.dorrono.clientbank.domain.command.ExportCommand;
import com.dorrono.clientbank.mapper.MapperFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Commands are read from ExportCommands.xml in the working directory of MapperFactory, written there
 * by another program, e.g.
 * {@code <exportCommands><commands><exportStartDate>01/03/2021</exportStartDate>
 * <exportEndDate>05/03/2021</exportEndDate></commands></exportCommands>}.
 */
public class ExportCommandMapperXml implements ExportCommandMapper {
    private final String FILE_NAME = "ExportCommands.xml";
    /** The file's modification time at the last read; a file written later is not deleted. */
    private long readStamp;

    public ExportCommandMapperXml() {
    }

    /**
     * Null when the file is absent or cannot be read.
     */
    @Override
    public List<ExportCommand> readExportCommands() {
        File file = new File(getFilePath());
        if (!file.exists()) return null;
        readStamp = file.lastModified();
        try {
            JAXBContext context = JAXBContext.newInstance(ExportCommands.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            // the command file needs neither DTDs nor external entities
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            try (InputStream in = new FileInputStream(file)) {
                XMLStreamReader reader = factory.createXMLStreamReader(in);
                try {
                    ExportCommands commands = (ExportCommands) unmarshaller.unmarshal(reader);
                    return commands.getCommands();
                } finally {
                    reader.close();
                }
            }
        } catch (JAXBException | XMLStreamException | IOException ex) {
            System.err.println(ex);
        }
        return null;
    }

    @Override
    public void deleteExportCommands() {
        File file = new File(getFilePath());
        if (file.lastModified() == readStamp) file.delete();
    }

    private String getFilePath() {
        String dir = MapperFactory.getInstance().getWorkingDirectory();
        return dir == null ? FILE_NAME : dir + File.separator + FILE_NAME;
    }
}
