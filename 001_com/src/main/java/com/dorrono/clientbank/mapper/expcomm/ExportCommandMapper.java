package com.dorrono.clientbank.mapper.expcomm;

import com.dorrono.clientbank.domain.command.ExportCommand;

import java.util.List;

/**
 * Хранилище команд на выгрузку, которые ExportCommandStarter обрабатывает раз в минуту.
 */
public interface ExportCommandMapper {

    /**
     * @return the stored commands, or null when there are none
     */
    List<ExportCommand> readExportCommands();

    /**
     * Deletes the stored commands that were read, unless more were stored since the read.
     */
    void deleteExportCommands();
}
