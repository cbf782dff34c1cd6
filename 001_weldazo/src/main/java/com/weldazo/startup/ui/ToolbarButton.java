package com.weldazo.startup.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A button of the LaunchPad toolbar: an icon with its text below. It is either "available"
 * (not selected) or "active" (its panel is shown), each state with its own icon and rollover
 * icon; a disabled button shows the "unavailable" icon when one is given.
 */
public class ToolbarButton extends JButton {

	private String m_strUnselIcon;
	private String m_strRollIcon;
	private String m_strActiveIcon;
	private String m_strActiveRollIcon;

	/* the state the button is in: "available" or "active" */
	private String m_strState;

	/**
	 * A button with no "unavailable" icon: disabled, it shows its icon greyed.
	 */
	public ToolbarButton(String strText, String strState, String strUnselIcon, String strRollIcon,
			String strActiveIcon, String strActiveRollIcon) {
		// With no disabled icon set, Swing greys the current icon when the button is disabled.
		this(strText, strState, null, strUnselIcon, strRollIcon, strActiveIcon, strActiveRollIcon);
	}

	public ToolbarButton(String strText, String strState, String strAvailIcon, String strUnselIcon,
			String strRollIcon, String strActiveIcon, String strActiveRollIcon) {
		super(strText);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setFont(ConstantClass.T2FONT);
		setBackground(Color.white);
		setBorderPainted(false);
		// With no border and no content fill, only the icon and the text are drawn.
		setContentAreaFilled(false);
		setFocusPainted(false);
		setRolloverEnabled(true);
		setPreferredSize(new Dimension(80, 76));
		if (strAvailIcon != null)
			setDisabledIcon(new ImageIcon(strAvailIcon));
		setIconsPath(strUnselIcon, strRollIcon, strActiveIcon, strActiveRollIcon);
		// Must come after setIconsPath, because the icons are built from the stored paths.
		setIcon(strState);
	}

	/**
	 * Replaces the four state icons and shows the one of the current state.
	 */
	public void setIconsPath(String strUnselIcon, String strRollIcon, String strActiveIcon,
			String strActiveRollIcon) {
		m_strUnselIcon = strUnselIcon;
		m_strRollIcon = strRollIcon;
		m_strActiveIcon = strActiveIcon;
		m_strActiveRollIcon = strActiveRollIcon;
		// m_strState is null only during construction; the constructor then shows the icon itself
		// right after.
		if (m_strState != null)
			setIcon(m_strState);
	}

	/**
	 * Puts the button in a state: "active" or "available".
	 */
	public void setIcon(String strState) {
		// The state is stored first so that a later setIconsPath shows the icons of this state.
		m_strState = strState;
		// Any state other than "active" (case ignored) shows the available icons; a null state
		// throws NullPointerException.
		if (strState.equalsIgnoreCase("active")) {
			setIcon(new ImageIcon(m_strActiveIcon));
			setRolloverIcon(new ImageIcon(m_strActiveRollIcon));
		} else {
			setIcon(new ImageIcon(m_strUnselIcon));
			setRolloverIcon(new ImageIcon(m_strRollIcon));
		}
	}
}
