/*
 * Reads and sets the UT's language through WIFIRequestProcessor, using the function name CLAN for
 * all three operations. Only the request object differs: null reads the current language as a
 * String, the String "test" reads the supported languages as a List, and a List writes a new
 * language. Error responses and caught exceptions are shown through MessageHandler and leave the
 * result null; none of them is rethrown.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class LanguageHandler
{
    /**
     * Set only from an error response and kept across later calls; the BusinessException and
     * general Exception handlers display whatever it holds at that moment.
     */
    public String m_errorCode;
    
    /**
     * Retrieve the current language from UT.
     *
     * @return a String containing current language name.
     */
    public String getCurrentLanguage()
    {
        String functionName = "CLAN";// Code for current Language
        String strLang = null;

         WIFIRequestProcessor configProcessor =  new WIFIRequestProcessor();
  
         try
         {

            // A null request object asks CLAN for the current language.
            UTResponse utResponse = configProcessor.process(functionName, null);
            if(utResponse.hasErrors())
            {
               // Call the Error message displayer.
                m_errorCode = (String)utResponse.getError();
                MessageHandler.displayMessage(m_errorCode);
            }
            else
            {
                strLang = (String) utResponse.getResponse();
             }
        }
        catch(UTStateFatalException ut)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
           MessageHandler.displayMessage("MMI_9012");
        }catch(ConnectionException ce)
        {
          MessageHandler.displayMessage("MMI_9004");
        }
        catch(ClassNotFoundException cnf)
        {
          MessageHandler.displayMessage("MMI_9002");
        }
        catch(BusinessException be)
        {
                MessageHandler.displayMessage(m_errorCode);
        }
        // Null unless the response had no errors.
        return strLang;
    }

   /**
   * Gets all the supported languages from UT.
   * @return List - List of strings with all supported Languages.
   */    
    public List getSupportingLanguages()
    {
        String functionName =  "CLAN";// Code for supporting Language
        List responseList  = null;

        WIFIRequestProcessor configProcessor =  new WIFIRequestProcessor();
         try 
   	 	{
                    
            // The literal "test" request object is what separates this read from
            // getCurrentLanguage's CLAN request.
            UTResponse utResponse =  configProcessor.process(functionName,"test");        
            if(utResponse.hasErrors())
            {      
         	        System.out.println(" In Handler error as response "+(String)utResponse.getError()); 
                // Call the Error message displayer.
                m_errorCode = (String)utResponse.getError();
                MessageHandler.displayMessage(m_errorCode);
            }
            else
            {
                responseList = (List) utResponse.getResponse();
               }
       }
        catch(UTStateFatalException ut)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
           MessageHandler.displayMessage("MMI_9012");
        }catch(ConnectionException ce)
        {
          MessageHandler.displayMessage("MMI_9004");
        }
        catch(ClassNotFoundException cnf)
        {
          MessageHandler.displayMessage("MMI_9002");
        }
        catch(BusinessException be)
        {
            MessageHandler.displayMessage(m_errorCode);
        }
        catch(Exception e)
        {
            // Unlike getCurrentLanguage, this also catches any other exception, such as a failed
            // cast of the response to List, and the result stays null.
            MessageHandler.displayMessage(m_errorCode);
        }
        // Printed on every path, success included, where it shows a code left from an earlier
        // error, or null.
        System.out.println(" Error code in handler is "+m_errorCode);
        return responseList;
    }

   /**
    * The language of the UT is set to this language.
    *
    * @param List - language to be set.
    */    
    public void setLanguage(List LstNewLang)
    {
        String functionName = "CLAN";

      	WIFIRequestProcessor configProcessor =  new WIFIRequestProcessor();

        try 
	   	 {
			
            // The list is passed unchanged as the CLAN request object. The method returns nothing,
            // so callers learn of a failure only through the displayed message.
            UTResponse utResponse =  configProcessor.process(functionName, LstNewLang);
            if(utResponse.hasErrors())
            {
                // Call the Error message displayer.
                m_errorCode = (String)utResponse.getError();
                MessageHandler.displayMessage(m_errorCode);
            }
            
       }
        catch(UTStateFatalException ut)
        {
            MessageHandler.displayMessage("MMI_9011");
        }
        catch (TimeOutException toe)
        {
           MessageHandler.displayMessage("MMI_9012");
        }catch(ConnectionException ce)
        {
          MessageHandler.displayMessage("MMI_9004");
        }
        catch(ClassNotFoundException cnf)
        {
          MessageHandler.displayMessage("MMI_9002");
        }
        catch(BusinessException be)
        {
            MessageHandler.displayMessage(m_errorCode);
        }
        catch(Exception e)
        {
            MessageHandler.displayMessage(m_errorCode);
        }
    }

}
