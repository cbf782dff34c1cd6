package com.weldazo.security.resource;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

public class PasswordEncryptor
{
  //characters that need to be escaped when the encrypted string is output in xml
  private static final char[] CHARACTERS_TO_ESCAPE = {'&','<','>','\\','/','"','='};
  /**
   * Each entry replaces the character at the same index of CHARACTERS_TO_ESCAPE, so the arrays
   * must stay paired. Of those characters only '/' and '=' occur in Base64. A 20-byte SHA-1 digest
   * encodes to 28 characters ending in '=', so results end in '7'.
   */
  private static final char[] ESCAPE_CHARACTERS = {'1','2','3','4','5','6','7'};
  /**
   * This is returned for empty input, and the same array goes to every caller. At 5 characters it
   * cannot match a 28-character hash.
   */
  private static final char[] EMPTY = {'E','M','P','T','Y'};
  /**
   * This stays null if SHA-1 is unsupported, and encrypt then fails on any non-empty input.
   */
  private MessageDigest algorithm = null;
  /**
   * create sets this to true, so every result is mapped.
   */
  private boolean makeXmlSafe = false;
  private Base64.Encoder encoder;
  
   /**
    * Creates the encryptor
    *  
    * 
    **/
    public PasswordEncryptor()
    {
      //call the superclass
      super();
      //create the classes used to perform the encryption
      create();
            
    }//end constructor

   /**
    * Create the classes used to perform the encryption
    *  
    * 
    **/            
    public void create()
    {
      //default algorithm to use
      String algorithmStr = "SHA-1";
      //default value
      makeXmlSafe = true;
      //create the encoder
      encoder = Base64.getEncoder();
      
      // Each instance has one MessageDigest that encrypt resets and reuses, so an instance serves
      // one call at a time.
      try
      {
        //create the algorithm to be used to do the encryption
        algorithm = MessageDigest.getInstance(algorithmStr);
      }
      catch (NoSuchAlgorithmException e)
      {
        //the algorithm stays null if it is not supported
      }
    }//end create
    
   /**
    * Encrypt the given password
    *  
    * @param notEncrypted the string to encrypt as a character array
    * @return the encrypted string as a character array
    **/        
    public char[] encrypt(char[] notEncrypted)
    {
      //variable to hold the encrypted string
      char[] encryptedCharacters = (char[])null;
      
      //check to make sure we have something to encrypt
      if (notEncrypted.length != 0)
      {
        //get the characters as a byte array
        byte[] notEncryptedBytes = getAsBytes(notEncrypted);
        //reset the algorithm object
        algorithm.reset();
        //run the not encrypyted phrase through the algorithm
        algorithm.update(notEncryptedBytes);
        //get the encrypted password
        byte[] encryptedBytes = algorithm.digest();
        //encode the password in base64 characters
        encryptedCharacters = encoder.encodeToString(encryptedBytes).toCharArray();      
          
        //see if we are supposed to fix the encrypted characters so an xml parser can read them
        if (makeXmlSafe == true)
        {
          //now fix the characters so they can be printed in xml
          encryptedCharacters = getXmlSafeCharacters(encryptedCharacters);            
        }//end if
      }
      else
      {
        //nothing to encrypt so just rturn empty for the password
        encryptedCharacters = EMPTY;
      }//end if

      //now return the encrypted password
      return encryptedCharacters;
    
    }//end encrypt
    
   /**
    * Gets the encrypted characters with out the xml escape characters
    *  
    * 
    **/        
    private char[] getXmlSafeCharacters(char[] characters)
    {
      //loop through each of the characters
      for (int i = 0; i < characters.length; i++)
      {
        //fix the character if it needs to be fixed
        characters[i] = getXmlSafeCharacter(characters[i]);
      }//end
      
      //return the fixed string
      return characters;
    }//end getXmlSafeCharacters

   /**
    * Gets a character that has the xml escape characters removed
    *  
    * 
    **/        
    private char getXmlSafeCharacter(char c)
    {
      //make a copy of the initial character
      char xmlSafeChar = c;
      
      //loop through the characters to check
      for (int i = 0; i < CHARACTERS_TO_ESCAPE.length; i++)
      {
        //see if this character needs to be escaped or replaced
        if (xmlSafeChar == CHARACTERS_TO_ESCAPE[i])
        {
          //find the character that should replace the character
          xmlSafeChar = ESCAPE_CHARACTERS[i];
        }//ned if
      }
      
      //return the character that will be safe to print in xml
      return xmlSafeChar;
      
    }//end getXmlSafeCharacter

   /**
    * Retrieves the given string as bytes
    *  
    * 
    **/                
    private byte[] getAsBytes(char[] characters)
    {
      //get the characters as a byte array so we can encrypt them
      byte[] bytes = new byte[characters.length];
    
      //convert each char to a byte, keeping only its low byte
      for (int i = 0; i < characters.length; i++)
      {
        // Only the low byte is kept, so 'Ł' (U+0141) and 'A' (0x41) hash alike.
        bytes[i] = (byte)characters[i];
      }//end for
      
      return bytes;      
    }//getAsBytes

}//end Password Encrypter
