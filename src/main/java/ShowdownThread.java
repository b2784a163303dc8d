/**
 * Background thread that drives the showdown: it steps through the
 * community-card deal phases on a timer and then fires a notification
 * when all cards are dealt.
 */
public final class ShowdownThread implements Runnable
{
	private Logger log = new Logger(3);
	private ActionCanvas canvas = null;
	private StatusNotifier observer = null;													   
	private int delay       = 0; //milisec.pause
	private int actualPage  = 0;
	private volatile boolean stopFlag = false;
	private volatile boolean running  = false;



	public ShowdownThread(int settingsDelay, ActionCanvas ac, BluePoker bp)
	{
		log.log(3, "ShowdownThread", "constructor(" + 10000 + ", " + 
		            "ActionCanvas, INotificationObserver).");
		canvas    = ac;
		observer = new StatusNotifier("ShowdownThread");
		observer.addListener(bp);
		// The pause per page is fixed at 10000 ms, which is 20 waits of 500 ms.
		delay = 10000;
		//Wert in milliSekunden
		log.log(3, "ShowdownThread", "end of constructor(...).");
	}

	public final void start()
	{
		log.log(3, "ShowdownThread", "start().");
		actualPage = 0;
		//die seite, die wir gerade sehen wollen!
		new Thread(this).start();
		log.log(3, "ShowdownThread", "end of start().");
	}


	/**
	 * Blocks until run has finished, polling every 100 ms; an interrupted sleep ends the wait
	 * early. stopFlag is reset afterwards so the thread can be started again.
	 */
	public final void stop()
	{
		log.log(3, "ShowdownThread", "stop().");
		stopFlag = true;
		
		while(running)
				try
				{Thread.sleep(100);}
				catch(Exception e)
				{break;}
		stopFlag = false;
		log.log(3, "ShowdownThread", "end of stop().");
	}

	public final void run()
	{
		running = true;
	    
		int ablauf = 0;
		while(!stopFlag)
		{
			ablauf      = 0; //reset
			actualPage++;
			
			// Page 1 always shows, page 2 only with more than 3 active players and page 3 with
			// more than 5. After the last page the next card is dealt and paging restarts at 1.
			// With 4 active players the order is 1, 2, deal, 1, 2.
			if(actualPage==1||
			   (actualPage==2 && GameData.activePlayers>3) ||
			   (actualPage==3 && GameData.activePlayers>5))
			{
				//keep showing this page
			}
			else
			{
			//all cards are dealt: the showdown is over
			if(GameData.riverDealt)
			{
			// running is cleared before firing, so a listener that calls stop() does not wait on
			// this thread forever.
			running = false;
			observer.fireStatusChanged(3);
			return;
			
			}
			//deal the next card, update the GameData
			else if(!GameData.flopDealt)
			{ //flop, for all allowed players ++flopsSeen
			// The flop adds an idle turn for each seat that is not skipping, not folded and not
			// eliminated.
			GameData.flopDealt = true;
			for(int i = 0; i < GameData.playerCount; i++)
				{if(!Seats.skipTurn[i])
				 {if(!Seats.folded[i])
				  {if(!Seats.eliminated[i])
		           	{Seats.flopsSeen[i]++;
		          	}
				  }
				 }
			    }
			}
			else if(!GameData.turnDealt)
			{  //turn
		GameData.turnDealt  = true;
			}
			else
			{ //wenn river nicht gedealtet wurde, dann...
			GameData.riverDealt = true;
			}
			actualPage = 1;
			}
			
			canvas.setActualPage(actualPage);
			//wait for the delay, repainting every 500 ms
			while(!stopFlag && ablauf<delay)
			{
				try
				{Thread.sleep(500);}
				catch(Exception e)
				{break;}
						
				ablauf+=500;

				if(!stopFlag)
			    {
				//das ActionCanvas neu zeichnen
				canvas.repaint();
			    }
			}
        
        
		//outer "while(!stop)"
		}
		// Read before running is cleared, since stop() then resets the flag.
		boolean stopped = stopFlag;
		running = false;
		// A stopped showdown fires no notification.
		if(!stopped)
		{
		observer.fireStatusChanged(3);
		}
	} //end of run
} //end of class ShowdownThread
