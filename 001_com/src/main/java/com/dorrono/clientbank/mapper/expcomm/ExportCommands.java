/*
 * JAXB root that wraps the list of export commands read from the command file. A new instance
 * starts with an empty, not null, list; setCommands replaces that list by reference.
 */
package com.dorrono.clientbank.mapper.expcomm;

import com.dorrono.clientbank.domain.command.ExportCommand;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB root of the command file: one commands element per ExportCommand.
 */
@XmlRootElement
@XmlType(propOrder = "commands")
public class ExportCommands {
    private List<ExportCommand> commands;

    public ExportCommands() {
        this.commands = new ArrayList<>();
    }

    public List<ExportCommand> getCommands() {
        return commands;
    }

    public void setCommands(List<ExportCommand> commands) {
        this.commands = commands;
    }
}
