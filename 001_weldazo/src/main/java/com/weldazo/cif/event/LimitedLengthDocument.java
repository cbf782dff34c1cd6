package com.weldazo.cif.event;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field document that takes no more than a given number of characters;
 * input that would go beyond it is dropped.
 */
public class LimitedLengthDocument extends PlainDocument
{
	/**
	 * Maximum number of characters allowed in the document
	 */
	private int m_nMaxLength;

	public LimitedLengthDocument(int maxLength)
	{
		m_nMaxLength = maxLength;
	}

	public void insertString(int offs, String text, AttributeSet attributes)
		throws BadLocationException
	{
		// Null insertions are ignored instead of passed on.
		if (text == null)
			return;
		// Input that would overflow is dropped whole, not cut: with max 5 and 3 held, pasting
		// "abc" makes 6 and inserts nothing.
		if (getLength() + text.length() > m_nMaxLength)
			return;
		super.insertString(offs, text, attributes);
	}
}
