/*
 * Plays a shutdown sound from a fixed file and holds the calling thread for up to one second while
 * it starts.
 */
package com.weldazo.sht.service;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class ShutdownMusic
{
    private Clip m_audioClip;
    private AudioInputStream ain=null;
    private File m_audioFile=null;

    public void play() throws UnsupportedAudioFileException, LineUnavailableException, IOException
    {
	// A relative path is resolved against the program's working directory, so the file must exist
	// there.
	m_audioFile = new File("com/weldazo/sht/resource/sound/ringout.wav");
	
		try
        {
            // The monitor must be held to call wait(); the clip plays on its own line, so it can
            // continue after the wait ends.
            synchronized (this)
            {
                ain = AudioSystem.getAudioInputStream(m_audioFile);
		        DataLine.Info info = new DataLine.Info(Clip.class,ain.getFormat());
		        m_audioClip = (Clip)AudioSystem.getLine(info);
		        m_audioClip.open(ain);
		        m_audioClip.start();
		        try {
                   wait(1000);
                } catch (InterruptedException e) {}
            }
        }
        catch (UnsupportedAudioFileException uae)
        {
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
