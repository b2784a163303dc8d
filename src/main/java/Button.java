/*
 * Draws a rectangular button with Graphics. paint fills a background chosen by kind and state. It
 * then draws either a triangle arrow (labels "<", ">", "^", "!^") or centered text in
 * UiState.font, then a bevel, and for some kinds a frame outside the bounds. state picks the
 * palette: 1 active, 2 active and pressed, anything else inactive. kind 3 adds a white shadow copy
 * one pixel down and right beneath each figure. contains performs hit testing. The selected,
 * pressed and hovered flags are only stored here and paint does not read them.
 */
import javax.microedition.lcdui.Graphics;

public final class Button
{
	private boolean selected = false;
	private boolean pressed = false;
	private boolean hovered = false;	
	
	private int x, y, width, height, textY;
	/**
	 * 1 means active, 2 means active and pressed, and any other value means inactive. Every colour
	 * switch in paint branches on this.
	 */
	private int state = 0;
	private String label = ""; 
	/**
	 * kind 3 draws a white shadow. kinds 4 and 5 get the paler background. kinds 6 and 7 get a
	 * white strip behind text. kinds 0, 1, 3 and 7 get a raised bevel, and kinds 2, 4, 5 and 6 a
	 * sunken one. kinds 1, 2, 5, 6 and 7 get an outer frame.
	 */
	private int kind = 0; //button style
	
	public Button(String text, int textHeight, int bx, int by,
						 int bwidth, int bheight, int bstate)
	{
		x      = bx;
		y      = by;
		width  = bwidth;
		height = bheight;
		state = bstate;
		
		// A null text leaves label as "", so the equals checks in paint never run on null.
		if(text!=null)label=text;
		
		// textY is fixed here. For example by=10, height=20, textHeight=12 gives 10+(8/2)=14. With
		// an odd leftover the integer division puts the extra pixel below the text.
		textY  = by + (height - textHeight) / 2; //zentriert
	}
	
	public final boolean isSelected() {return selected;}
	public final boolean isHovered()  {return hovered;}
	public final boolean isPressed()  {return pressed;}
	public final void setSelected(boolean b)    {selected = b;}
	public final void setPressed(boolean b)     {pressed = b;}
	public final void setHovered(boolean b)     {hovered = b;}
	public final void setState(int s)              {state = s;}
	public final void setKind(int a)              {kind = a;}
	public final void setLabel(String s)        {label = s;}
	
	/**
	 * Both edges are inclusive: with x=10 and width=20, px 10 to 29 hits and px 30 misses.
	 */
	public final boolean contains(int px, int py)
	{
		if(px >= x && px <= x + width  - 1 &&
	      py >= y && py <= y + height - 1)
	      return true;
	    else
	      return false;
	}
	
	
	public final void paint(Graphics g)
	{
	// The caller's colour is saved so it can be restored at the end of paint.
	int alt=g.getColor();
	// Only kinds 4 and 5 take the paler palette; every other kind value falls to default.
	switch(kind)
	{
        //backgound
		case 4://special
		case 5://special
		


		switch(state)
		{
		case 1://active
		g.setColor(0xCEE3F6);
		break;
		
		case 2://active pressed
		g.setColor(0xF2BABF);
		break;
		
		default://not active
		g.setColor(0xE2DCDC);
		break;
	    }
	    break;
	    
		
		default:

		switch(state)
		{
		case 1://active
		g.setColor(0xA9D0F5);
		break;
		
		case 2://active, pressed
		g.setColor(0xF9C3C9);
		break;
		
		default:
		g.setColor(0xCBC6C6);
	    }
	
	}
    
		// The background covers the whole rectangle first, and everything after it draws on top.
		g.fillRect(x, y, width, height); //hintergrund
        
        
        // The triangle is anzPixX vertical lines, each 2 pixels taller than the one before and
        // centred on row midX. For height=20, midX=9 and endX=14, made odd to 13, so anzPixX=7.
        // The widest column spans midX-6 to midX+6, which is 13 pixels. startX centres the 7
        // columns horizontally.
        if(label.equals("<") || label.equals(">")) //links, rechts: pfeile
        {
        int aktualX = 0;
		int midX    = height / 2;
		int anzPixX = midX;
		int endX    = 0;
		int tempX   = 0;
        int startX  = 0;	
		
        if(height % 2 == 0)//even number
		{
	   	 midX--;
	   	 endX = (height - 6);					
		}
		else //odd number
		{
		endX = (height - 7);	   
		} 
		
		// Forcing endX odd gives a one-pixel tip and keeps the triangle symmetric about midX.
		if(endX % 2 == 0)
		{
		endX--;
		}
		//endX kann nur 1, 3, 5 ... sein!        
                       
		anzPixX = (endX - 1) / 2 + 1;									
		startX  = x + (width - anzPixX) / 2;
        
       
       
       
        // A white copy is drawn one pixel right and down, then the coloured copy over it, which
        // gives an embossed look. All three cases pick white.
        if(kind==3) //shadow
		{
           	
			switch(state)
			{
			    case 1: //active
			    g.setColor(0xFFFFFF);
			    break;
		
			    case 2: //active, pressed
			    g.setColor(0xFFFFFF);	
			    break;
		
			    default:
			    g.setColor(0xFFFFFF);
			}
			
			
                    
            aktualX = 0;
			if(label.equals("<"))
	        {
			 // For "<" the first column, at startX, has aktualX 0, so the tip points left. For ">"
			 // the loop runs from the right, so the tip sits at the right end.
			 for(int i=0; i<anzPixX; i++)
	         {
			  g.drawLine(startX+i+1, y+midX-aktualX+1, startX+i+1,
			    y+midX+aktualX+1);
			  aktualX++;
			 }
			}
			else //for >
			{
			 for(int i=anzPixX-1; i>=0; i--)
	         {     
			  g.drawLine(startX+i+1, y+midX-aktualX+1, startX+i+1,
			             y+midX+aktualX+1);
			  aktualX++;           
			 }
			}
                      
                      
            
        switch(state)
		{
		case 1://active
		g.setColor(0x2E9AFE);
		break;
		
		case 2://active, pressed
		g.setColor(0xEF7D89);	
		break;
		
		default:
		g.setColor(0x9D9696);
		}
		
			aktualX = 0;
			if(label.equals("<"))
			{
			 for(int i=0; i<anzPixX; i++)
	         {
			  g.drawLine(startX+i, y+midX-aktualX, startX+i,
			    y+midX+aktualX);
			  aktualX++;
			 }
			}
			else //for >
			{
			 for(int i=anzPixX-1; i>=0; i--)
	         {     
			  g.drawLine(startX+i, y+midX-aktualX, startX+i,
			             y+midX+aktualX);
			  aktualX++;           
			 }
             
			}
                      
		}
		
		else //ALL other kind!
		{
               
			switch(state)
			{
				case 1://active
				g.setColor(0x0101DF);
				break;
		
				case 2://active, pressed
				g.setColor(0xDE0101);	
				break;
		
				default:
				g.setColor(0x000000);
		}
		
		 	aktualX = 0;
			if(label.equals("<"))
			{
			 for(int i=0; i<anzPixX; i++)
	         {
			  g.drawLine(startX+i, y+midX-aktualX, startX+i,
			    y+midX+aktualX);
			  aktualX++;
			 }
			}
			else //for >
			{
			 for(int i=anzPixX-1; i>=0; i--)
	         {     
			  g.drawLine(startX+i, y+midX-aktualX, startX+i,
			             y+midX+aktualX);
			  aktualX++;           
			 }
			}
                      
		}

        }
        else if(label.equals("^") || label.equals("!^")) //unten, top
        {
        // This mirrors the horizontal case with width in place of height. For "^" the top row is
        // the one-pixel tip, and for "!^" the tip is the bottom row.
        int aktualY = 0;
		int midY    = width / 2;
		int anzPixY = midY;
		int endY    = 0;
		int tempY   = 0;
        int startY  = 0;
		
		
		if(width % 2 == 0)//even number
		{
	   	 midY--;
	   	 endY = (width - 6);					
		}
		else //odd number
		{
		endY = (width - 7);	   
		} 
		
		// Forcing endY odd gives a one-pixel tip and keeps the triangle centred on column midY.
		if(endY % 2 == 0)
		{
		endY--;
		}
		//endY kann nur 1, 3, 5 ... sein!
                       
		anzPixY = (endY - 1) / 2 + 1;									
		startY  = y + (height - anzPixY) / 2;
        
        // The shadow copy is offset one pixel right and down before the coloured triangle is
        // drawn.
        if(kind==3) //shadow
		{

			switch(state)
			{
				case 1://active
				g.setColor(0xFFFFFF);
				break;
		
				case 2://active, pressed
				g.setColor(0xFFFFFF);	
				break;
		
				default:
				g.setColor(0xFFFFFF);
			}
			

			aktualY = 0;
			if(label.equals("^"))
			{
			 for(int i=0; i<anzPixY; i++)
	         {
			  g.drawLine(x+midY-aktualY+1, startY+i+1, x+midY+aktualY+1,
			    startY+i+1);
			  aktualY++;
			 }
			}
			else //for !^
			{
			 for(int i=anzPixY-1; i>=0; i--)
	         {     
			  g.drawLine(x+midY-aktualY+1, startY+i+1, x+midY+aktualY+1,
			             startY+i+1);
			  aktualY++;           
			 }
			}
                      
                      
            
        switch(state)
		{
		case 1://active
		g.setColor(0x2E9AFE);
		break;
		
		case 2://active, pressed
		g.setColor(0xEF7D89);	
		break;
		
		default:
		g.setColor(0x9D9696);
		}

			aktualY = 0;
			if(label.equals("^"))
	         {
			  for(int i=0; i<anzPixY; i++)
	          {
			   g.drawLine(x+midY-aktualY, startY+i, x+midY+aktualY,
			              startY+i);
			   aktualY++;
			  }
			}
			else //for !^
	         {
			  for(int i=anzPixY-1; i>=0; i--)
	          {     
			   g.drawLine(x+midY-aktualY, startY+i, x+midY+aktualY,
			              startY+i);
			   aktualY++;           
			  }
			}
		}
		
		else //ALL other kinds!
		{
                switch(state)
		        {
		        case 1://active
		        g.setColor(0x0101DF);
		        break;
		
				case 2://active, pressed
				g.setColor(0xDE0101);	
				break;
		
				default:
				g.setColor(0x000000);
			}
		 
			aktualY = 0;
			if(label.equals("^"))
	         {
			  for(int i=0; i<anzPixY; i++)
	          {
			   g.drawLine(x+midY-aktualY, startY+i, x+midY+aktualY,
			              startY+i);
			   aktualY++;
			  }
			}
			else //for !^
	         {
			  for(int i=anzPixY-1; i>=0; i--)
	          {     
			   g.drawLine(x+midY-aktualY, startY+i, x+midY+aktualY,
			              startY+i);
			   aktualY++;           
			  }
			}
		}
        
        }
        else //normal text buttons
        {
        // Text is drawn only if it fits with more than a 2-pixel margin in both directions.
        // Otherwise the button shows only its background and bevel.
        if(height-2 > UiState.font.getHeight()
		      && width-2 > UiState.font.getStringWidth(label))
	    {
		if(kind==3)     //shadow text
		{
			switch(state)
			{
				case 1://active
				g.setColor(0xFFFFFF);
				break;
		
				case 2://active, pressed
				g.setColor(0xFFFFFF);	
				break;
		
				default:
				g.setColor(0xFFFFFF);
			}
		// The white shadow text goes one pixel right and down first, and the coloured text then
		// covers all of it except that edge.
		UiState.font.drawString(g,label,x+width / 2+1,
							  textY+1,Graphics.HCENTER|Graphics.TOP);		
            
			                  
            
            switch(state)
			{
				case 1://active
				g.setColor(0x2E9AFE);	
				break;
		
				case 2://active, pressed
				g.setColor(0xEF7D89);	
				break;
		
				default:
				g.setColor(0x9D9696);
			}
		UiState.font.drawString(g,label,x+width / 2,
							  textY,Graphics.HCENTER|Graphics.TOP);		
           
		}
		else  //all other buttons text
		{
		
        if(kind==6 || kind==7) //blank background for special buttons
			{
				switch(state)
				{
					case 1://active
					g.setColor(0xFFFFFF);
					break;
			
					case 2://aktiv, pressed
					g.setColor(0xFFFFFF);
					break;
			

					default:
					g.setColor(0xFFFFFF);
					}
			// The strip is inset 4 pixels on each side, starts one row below textY and is 2 pixels
			// shorter than the font.
			g.fillRect(x+4, textY+1, width-8, UiState.font.getHeight()-2);
			}
		
		
		
	        switch(state)
		    {
				 case 1://active
			     g.setColor(0x0101DF);
			     break;
		
			     case 2://active, pressed
			     g.setColor(0xDE0101);	
			     break;
		
			     default:
			     g.setColor(0x000000);
			}
		
		UiState.font.drawString(g,label,x+width / 2,
							  textY,Graphics.HCENTER|Graphics.TOP);
		}
		
		}
        }
		
		// Raised kinds draw white top and left edges, an inner grey bottom-right and an outer dark
		// bottom-right. Sunken kinds reverse this. Any kind not listed gets no bevel.
		switch(kind)
		{
		case 0:
		case 1:
		case 3:
		case 7:
                    //White TOP
		    switch(state)
		    {
                		case 1://active
		                g.setColor(0xFFFFFF);
		                break;
		
                		case 2://active, pressed
		                g.setColor(0xFFFFFF);	
		                break;
		
                		default:
		                g.setColor(0xFFFFFF);
	            }
	
	        // The white lines stop at width-2 and height-2, so the dark outer edge drawn at
	        // width-1 and height-1 owns the corner pixels.
	        g.drawLine(x, y, x+width-2, y);
	        g.drawLine(x, y, x, y+height-2);
	
	            //Grey
	        switch(state)
	        {		
                		case 1://active
                		g.setColor(0x2E9AFE);	
                		break;
		
                		case 2://active, pressed
                		g.setColor(0xEF7D89);	
                		break;
		
                		default:
                		g.setColor(0x9D9696);
	    }
	
	    g.drawLine(x+width-2, y+1, x+width-2, y+height-2);
	    g.drawLine(x+1, y+height-2, x+width-2, y+height-2);
	
		
            //Dark
		    switch(state)
		    {
                		case 1://active
			                g.setColor(0x07498D);
			                break;
		
                		case 2://active, pressed
                		g.setColor(0xAB2734);	
                		break;
						
						default:
                		g.setColor(0x605D5D);
                		
           	}
		
		// This outermost dark edge runs the full length and covers the corners left by the white
		// and grey lines.
		g.drawLine(x+width-1, y, x+width-1, y+height-1);
		g.drawLine(x, y+height-1, x+width-1, y+height-1);
				
		
		break;
		
		
		case 2:
		case 4:
		case 5:
		case 6:
			//White bottom and right
		    
		    switch(state)
		    {
                		case 1://active
		                g.setColor(0xFFFFFF);
		                break;
		
                		case 2://active, pressed
		                g.setColor(0xFFFFFF);	
		                break;
		
                		default:
		                g.setColor(0xFFFFFF);
	            }
		
		// For sunken kinds the white goes on the bottom and right edges, and the dark outline
		// later takes the top and left.
		g.drawLine(x+width-1, y, x+width-1, y+height-1);
		g.drawLine(x, y+height-1, x+width-1, y+height-1);
		
		//grey
		switch(state)
		{
			case 1://active
			g.setColor(0x2E9AFE);	
			break;

			case 2://active, pressed
			g.setColor(0xEF7D89);	
			break;

			default:
			g.setColor(0x9D9696);
		}
		
		// The grey lines sit one pixel inside the top-left edge and stop at width-3 and height-3,
		// clear of the white bottom-right lines.
		g.drawLine(x+1, y+1, x+width-3, y+1);
		g.drawLine(x+1, y+1, x+1, y+height-3);

		//Dark
		switch(state)
		{
			case 1://active
			g.setColor(0x07498D);
			break;
		
			case 2://active, pressed
			g.setColor(0xAB2734);	
			break;
		
			default:
			g.setColor(0x605D5D);
		}
		
		g.drawLine(x, y, x+width-2, y);
		g.drawLine(x, y, x, y+height-2);
		break;
		}

if(kind==2 || kind==1 || kind==5 || kind==6 || kind==7)
{
switch(state)
		 {
		   case 1://active
		   g.setColor(0x07498D);
		   break;
		
		   case 2://active, pressed
		   g.setColor(0xAB2734);	
		   break;
		
		   default:
		   g.setColor(0x605D5D);
		}
          
          // drawRect with width+1 and height+1 covers x-1 to x+width, so the frame lies one pixel
          // outside the button on every side.
          g.drawRect(x-1, y-1, width+1, height+1);
                        
}
		    // The saved colour is restored so later drawing by the caller is not affected.
		    g.setColor(alt);
	}
} // end class Button
