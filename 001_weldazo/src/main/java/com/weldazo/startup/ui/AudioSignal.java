package com.weldazo.startup.ui;

import com.weldazo.log.service.LogController;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * This class represents audio of sound signal. This class contains the method requires to control the sound signal to the user.
 * 
 * 
 */
public class AudioSignal extends JComponent
{
   /**
    * Reference to the Clip class
    */
   private Clip           clip;
   /**
    * status of the clip
    */
   boolean                playing    = false;
   /**
    * Timer component
    */
   private Timer          timer      = new Timer(0, null);
   /**
    * AudioSignal class object
    */
   private AudioSignal    player     = null;
   /**
    * Reference to the FIle class
    */
   private File           file       = new File("com/weldazo/startup/resource/SIGNAL.WAV");
   /**
    * Audio input stream needed the read the audio file
    */
   private AudioInputStream ain      = null;
   /**
    * Sample rate control of the clip
    */
   public static FloatControl   sampleControl;

   /**
    * To pass the level of sound
    */
   public static float    nValue     = 0.0f;

   /**
    * LOGController Instance
    */
   static LogController   m_logController = getLogger();

   /**
    * returns the logger
    * 
    * @return LogController
    */
   public static LogController getLogger() {
   	LogController logCont = null;
   	try{
   		logCont = LogController.getLogController();
   	} catch (IOException ioe) {
   		System.out.println(ioe.getMessage());
   	}
   	return logCont;
   }
   /**
    * Plays the required the audio signal file. This method is used to prepare the clip based on the audio file. It creates the Clip object
    * necessary to control the signal level. The updation(used to add the control )process is sent after the play() method completed
    * statement to the properties.
    */
   public void play()
   {
      try
      {
         // Reads the WAV file on each call, from a path relative to the working directory.
         ain = AudioSystem.getAudioInputStream(file);

         DataLine.Info info = new DataLine.Info(Clip.class, ain.getFormat());

         clip = (Clip) AudioSystem.getLine(info);

         clip.open(ain);
      }
      catch(UnsupportedAudioFileException uae)
      {
         m_logController.addLogMsg("EVENT", "INFO", "UnsupportedAudioFileException");
      }
      catch(LineUnavailableException lue)
      {
         m_logController.addLogMsg("EVENT", "INFO", "LineUnavailableException");
      }
      catch(IOException ioe)
      {
         m_logController.addLogMsg("EVENT", "INFO", "IOException");
      }
      catch(Exception e)
      {
         m_logController.addLogMsg("EVENT",  "INFO", "Exception in playing the signal sample");
      }
      // Reached even when opening failed; clip may then be null and the following calls would
      // throw.
      addSampledControls();

      // The stored value is applied as the clip's sample rate, so nValue changes the pitch and
      // speed, not the volume.
      sampleControl.setValue(nValue);

      clip.start();

      // Loops until stop is called; stop leaves the line open.
      clip.loop(Clip.LOOP_CONTINUOUSLY);

      timer.start();

      playing = true;
   }

   /**
    * Stops the audio singal
    */
   public void stop()
   {
      if(clip != null)
      {
         clip.stop();

         playing = false;
      }
   }

   /**
    * This method adds the controls for controling the signal level
    */
   void addSampledControls()
   {
      System.out.println("in the addSampledControls method");

      try
      {
         // Stores the control in a static field, so it is shared by all instances and the last
         // clip prepared wins.
         sampleControl = (FloatControl) clip.getControl(FloatControl.Type.SAMPLE_RATE);
      }
      catch(IllegalArgumentException ia)
      {
         m_logController.addLogMsg("EVENT",  "INFO", "IllegalArgumentException");
      }
      catch(Exception e)
      {
         m_logController.addLogMsg("EVENT",  "INFO", "Exception in playing the signal sample");
      }
   }
}
