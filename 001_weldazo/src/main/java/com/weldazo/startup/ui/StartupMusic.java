/*
 * Plays the startup sound: play looks for the sound file on the classpath, falls back to the same
 * relative path on disk, opens it in a Clip line and starts it. Audio failures are rethrown as new
 * exceptions whose message is only a code.
 */
package com.weldazo.startup.ui;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class StartupMusic
{

  private Clip m_audioClip = null;

  private AudioInputStream ain = null;

  private File m_audioFile = null;

  /**
   * Caches the Clip class after its first lookup, shared by all instances.
   */
  static Class clipClass;
  
  
  /**
   * <h2><strong>Function</strong></h2>
   * 
   * This function plays the startup sound.
   * 
   * <h2><strong>Algorithm</strong></h2>
   * <ul>
   *        <li> Open the sound file in a clip and start it. Failures are
   *             rethrown with a message code.
   * </ul>
   * 
   * 
   */
  public void play() throws UnsupportedAudioFileException,
      LineUnavailableException, IOException
  {
    String filePath = "com/weldazo/startup/resource/Start.WAV";
    m_audioFile = new File(filePath);
    // The leading slash makes the lookup start at the classpath root instead of this class's
    // package.
    URL resourceUrl = StartupMusic.class.getResource("/" + filePath);
    try
    {
      // The file path is used only when no classpath resource exists, and is resolved against the
      // working directory.
      ain = (resourceUrl != null) ? AudioSystem.getAudioInputStream(resourceUrl)
          : AudioSystem.getAudioInputStream(m_audioFile);
      Class c = clipClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("javax.sound.sampled.Clip");
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        clipClass = c;
      }
      DataLine.Info info = new DataLine.Info(c, ain.getFormat());
      m_audioClip = (Clip) AudioSystem.getLine(info);
      m_audioClip.open(ain);
      // start returns at once, while the sound plays in the background.
      m_audioClip.start();
    }
    catch (UnsupportedAudioFileException uae)
    {
      // Each failure type gets its own message code.
      throw new UnsupportedAudioFileException("SHT_0001");
    }
    catch (LineUnavailableException lue)
    {
      throw new LineUnavailableException("SHT_0002");
    }
    catch (IOException ioe)
    {
      throw new IOException("MMI_9005");
    }
  }
}
