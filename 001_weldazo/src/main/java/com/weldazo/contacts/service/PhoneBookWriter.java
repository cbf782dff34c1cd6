package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.command.at3gpp.CPBWCommand;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Writes and clears phone book entries (AT+CPBS to select the book, AT+CPBW to write);
 * shared by the add, update, delete and export function handlers.
 */
public class PhoneBookWriter
{
    private CPBSCommand m_cpbs = new CPBSCommand();
    private CPBWCommand m_cpbw = new CPBWCommand();
    /**
     * "" until the first send, so the first send always selects a book; the value is kept per
     * writer, so a new writer selects again.
     */
    private String m_strSelectedBook = "";

    /**
     * Writes the contact at its index in its book ("SM" or "ME").
     * @return the error of the terminal, or null on success
     */
    public String write(Contact contact) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        StringBuffer sb = new StringBuffer();
        // e.g. 3,"+4712345678",145,"Anna"
        sb.append(contact.getIndex()).append(",\"").append(contact.getPhone1()).append("\",")
          .append(contact.getAddrType()).append(",\"").append(contact.getName()).append("\"");
        return send(contact.getBookType(), sb.toString());
    }

    /**
     * Clears the entry at the contact's index in its book.
     * @return the error of the terminal, or null on success
     */
    public String clear(Contact contact) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // Sending AT+CPBW with only the index empties that entry.
        return send(contact.getBookType(), contact.getIndex());
    }

    private String send(String strBook, String strArgs) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // The book is selected only when it differs from the one selected last.
        if (!strBook.equalsIgnoreCase(m_strSelectedBook))
        {
            // The book is quoted and upper-cased, so "sm" is sent as "SM".
            String strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set", "\"" + strBook.toUpperCase() + "\"", "CPBS");
            Response cmdResponse = m_cpbs.processResponse(strResponse);
            if (cmdResponse.hasErrors())
            {
                return (String)cmdResponse.getError();
            }
            // Recorded only after the select succeeded, so a failed select is tried again on the
            // next send.
            m_strSelectedBook = strBook;
        }
        String strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set", strArgs, "CPBW");
        Response cmdResponse = m_cpbw.processResponse(strResponse);
        if (cmdResponse.hasErrors())
        {
            return (String)cmdResponse.getError();
        }
        // null means the select (if one was needed) and the write both succeeded.
        return null;
    }
}
