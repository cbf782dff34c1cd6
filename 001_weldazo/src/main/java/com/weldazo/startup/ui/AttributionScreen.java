/*
 * Non-modal child dialog that shows an HTML acknowledgement page, read from a relative file path,
 * in a scrolling read-only editor pane sized 400 by 400 and disposed when closed.
 */
package com.weldazo.startup.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

class AttributionScreen extends JDialog

{
  AttributionScreen(JDialog dialog)
  {
      super(dialog);
      setTitle("Acknowledgements");
     File file = new File("com/weldazo/help/Attributions.html");

      JEditorPane m_HtmlPane1 ;
      JScrollPane scrollPane1;
     String url = null;
      try
      {
          // A malformed file URL or an unreadable page lands in the catch below, leaving the
          // dialog without its page.
          url  = file.toURL().toString();


          m_HtmlPane1 = new JEditorPane(url);

           this.getContentPane().add(new JScrollPane(m_HtmlPane1));


           m_HtmlPane1 = new JEditorPane(url);
           m_HtmlPane1.setEditable( false );




          scrollPane1 = new JScrollPane(m_HtmlPane1);


          this.getContentPane().add(scrollPane1,BorderLayout.CENTER);



      }
      catch(IOException ioe)
      {
          System.err.println("Error displaying "+url);
      }

      // Disposing on close lets each button press build a fresh dialog rather than keep hidden
      // ones.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      setSize(400,400);
  }







  /**
   * Call after construction so the 400 by 400 size is set; on a 1024 by 768 screen the corner
   * lands at 312, 184.
   */
  void seLocation() {

		Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
		int x;
		int y;
		int frameHeight;
		int frameWidth ;

			frameHeight = (int)ds.getHeight();
			frameWidth = (int)ds.getWidth();

			x = (frameWidth - (int)this.getSize().getWidth())/2;
			y = (frameHeight - (int)this.getSize().getHeight())/2;

			this.setLocation(x,y);

	}
}
