package com.weldazo.contacts.ui.screen;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * A styled document that holds at most the given number of characters; an insert
 * that would go past the limit is dropped.
 */
public class LimitedStyledDocument extends DefaultStyledDocument
{
	private int m_nMaxCharacters;

	public LimitedStyledDocument(int nMaxCharacters)
	{
		m_nMaxCharacters = nMaxCharacters;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		// The whole insert is dropped, not cut short: with a limit of 10 and 8 characters present,
		// inserting "abc" adds nothing.
		if ((getLength() + str.length()) <= m_nMaxCharacters)
		{
			super.insertString(offs, str, a);
		}
	}
}
