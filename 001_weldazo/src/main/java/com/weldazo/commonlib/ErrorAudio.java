package com.weldazo.commonlib;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
* This Class is used for playing the Error Audio in case of error or the device is no longer operating.
*/

public class ErrorAudio {
	private AudioInputStream ain = null;
	private File m_audioFile = null;
	private Clip m_audioClip;
	
	/**
	 * Starts playback and returns at once without waiting for the clip to finish. Each call opens
	 * a new clip.
	 */
	public void play() throws UnsupportedAudioFileException, LineUnavailableException, IOException {

		String errorAudio = ConstantClass.errorAudio;

		// java.io.File resolves this relative path against the working directory, not the
		// classpath, so it only works when started from a folder that contains
		// com/weldazo/startup/resource.
		m_audioFile = new File(errorAudio);
		try {
			ain = AudioSystem.getAudioInputStream(m_audioFile);

			DataLine.Info info = new DataLine.Info(Clip.class, ain.getFormat());

			m_audioClip = (Clip) AudioSystem.getLine(info);
			m_audioClip.addLineListener(new LineListener() {
				public void update(LineEvent event) {
					if (event.getType() == LineEvent.Type.STOP) {
						event.getLine().close();
					}
				}
			});
			m_audioClip.open(ain);
			m_audioClip.start();

		}
		catch(UnsupportedAudioFileException uae){
			// The original exception is replaced by one that carries only a message code, so the
			// cause and stack trace are lost.
			throw new UnsupportedAudioFileException("SHT_0001");
		}
		catch(LineUnavailableException lue){
			throw new LineUnavailableException("SHT_0002");
		}
		catch(IOException ioe){
			throw new IOException("MMI_9005");
		}
		finally {
			if (ain != null) {
				ain.close();
			}
		}
	}
}
