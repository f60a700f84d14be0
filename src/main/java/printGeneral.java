/*
 * Prints a one-page technical data sheet in the language column chosen by the caller, with every
 * label read from the shared LS.LibelleCAR table. Constructing the object configures the printer
 * job and starts printing at once. The job then calls print, which draws the general section, the
 * excitation section, the two AC-15 curve images, the DC-13 power table and the closing warning
 * from LS.traceAvert. Each table row goes through line(), which draws with the font render context
 * that print stores in frc, so print must set frc before any row is drawn.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

//**************************************************************************
//**  CLASS PRINTGENERAL : INFORMATION GENERALE
//**************************************************************************

public class printGeneral extends Panel implements Printable {
   
   /**
    * f1 is used for the two red section titles and f2 is the label and unit font in line(); f3 and
    * f4 are passed in as parenthesis fonts and also picked by line() for long or short values.
    */
   Font f1 = new Font("Monospaced",Font.PLAIN,13); // Titre
   Font f2 = new Font("Monospaced",Font.BOLD,6); // Titre esclave
   Font f3 = new Font("Monospaced",Font.PLAIN,7); // Valeur esclave
   Font f4 = new Font("Monospaced",Font.PLAIN,6); // Valeur esclave
   Font f5 = new Font("Monospaced",Font.BOLD,9); // Titre valeur & mesure
   
   /**
    * Language index used as the second subscript of every LS.LibelleCAR lookup.
    */
   int posL;
   
   MediaTracker tracker = new MediaTracker(this);
   
   /**
    * Set at the start of each print call and read by line() to measure strings; it stays null
    * until the first page is drawn.
    */
   FontRenderContext frc;
   
   //=======================================================================
   //=======================================================================
  
   public printGeneral(int Language, PrinterJob pj)
   {

      // Kept in a field because print runs later, when the job calls back, and has no other way to
      // learn the language.
      posL=Language;
      
      PageFormat format = pj.defaultPage();
      Paper p = format.getPaper();
      // Paper units are 1/72 inch, so this leaves a 10-point margin on every side: a 612-wide
      // sheet gets an imageable width of 592.
      p.setImageableArea(10,10, p.getWidth()-20, p.getHeight()-20);
      format.setPaper(p);
      
      // Registers this panel with the adjusted format so the job calls print on it; this must
      // happen before pj.print().
      pj.setPrintable(this,format);
      try
      {
         // Printing starts from the constructor with no dialog here; a PrinterException is only
         // written to standard error and the object is still built.
         pj.print();
      }
      catch (PrinterException err)
      { System.err.println(err); }
   }
   
    //=========================================================
    // Print
    //=========================================================
    
   @Override
    public int print(Graphics g, PageFormat format, int pagenum)
    {
        // Only page index 0 exists, so the job ends after one page. The page is redrawn from
        // scratch on every call, so repeated calls for page 0 give the same output.
        if (pagenum > 0) { return Printable.NO_SUCH_PAGE; }
        Graphics2D GImg = (Graphics2D)g;
        
        // Must run before the first line() call, which measures text with frc.
        frc=GImg.getFontRenderContext();
        
        // Layout is in points: rows start 25 from the left and the first title baseline is at 30.
        // A row followed by a rule advances 10 (incY), a row inside a block advances 8 (incL).
        int margeLeft=25;
        int ligne=30;
        int incY=10;
        int incL=8;
        
        //***************************
        // Information Générale
        //***************************
        
        Dimension dim = new Dimension((int)format.getWidth() , (int)format.getHeight());

        // Paints the whole page rectangle white before any text.
        GImg.setColor(Color.white);
        GImg.fillRect(0, 0, dim.width, dim.height);
        // Two product variants, one per row; the columns hold the category suffix, the IP rating,
        // the millimetre value and the last excitation row's value.
        String[][] tabVar=new String[2][4];
        tabVar[0][0]=LS.LibelleCAR[55][posL] + " II"; tabVar[0][1]="IP 65";
        tabVar[0][2]="0.1 mm"+LS.LibelleCAR[56][posL]; tabVar[0][3]="-";
        
        tabVar[1][0]=LS.LibelleCAR[55][posL] + " I"; tabVar[1][1]="IP 66";
        tabVar[1][2]="0.05 mm"+LS.LibelleCAR[56][posL]; tabVar[1][3]=LS.LibelleCAR[57][posL];
        
        int posVar=0; // Cat2
        // Bodies whose CodeCorps is 3 or more use the second row: CodeCorps "4" gives posVar 1, so
        // "IP 66" is printed. A CodeCorps that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        if(Integer.valueOf(LS.selectedProduit.CodeCorps).intValue()>=3) posVar=1;


        GImg.setColor(Color.white);
        GImg.fillRect(0, 0, dim.width, dim.height);
        
        GImg.setColor(Color.red);
        GImg.setFont(f1);
        GImg.drawString(LS.LibelleCAR[0][posL], margeLeft, ligne);
        GImg.setColor(Color.black);
        // Title underline, 3 points below the baseline, running to x 600 like the row rules; the
        // title at 30 moves the next row to 41.
        GImg.drawLine(margeLeft, ligne+3, 600, ligne+3);
        ligne+=incY+1;
        
        // A two-row block: the first row has no rule and advances 8, the second draws its rule and
        // advances 10.
        line(GImg,LS.LibelleCAR[1][posL]         ,""                ,null,""        ,LS.LibelleCAR[58][posL]      ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,null,""        ,LS.LibelleCAR[59][posL]      ,margeLeft,ligne,true);  ligne+=incY;

       
        
        line(GImg,LS.LibelleCAR[2][posL]         ,""			,null,""	,"UL - CSA"			  ,margeLeft,ligne,true);  ligne+=incY;
        
        // The parenthesis here is a sub-heading for the two temperature rows below, drawn in the
        // smaller f4.
        line(GImg,LS.LibelleCAR[3][posL]         ,LS.LibelleCAR[4][posL],f4,""	,""				  ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[5][posL],f3,"°C"		,"-25 ... +70"			  ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[6][posL],f3,"°C"		,"-30 ... +80"			  ,margeLeft,ligne,true);  ligne+=incY;

        
        line(GImg,LS.LibelleCAR[7][posL]         ,""			,null,""	,LS.LibelleCAR[60][posL]		  ,margeLeft,ligne,true);  ligne+=incY;
        line(GImg,LS.LibelleCAR[8][posL]         ,""			,null,""	,LS.LibelleCAR[61][posL]                  ,margeLeft,ligne,true);  ligne+=incY;
        
        // Only T[0] and T[1] are printed below, on two consecutive rows; any further entries of T
        // are not drawn.
        String [] T=LS.traiteTexte(GImg, frc, LS.LibelleCAR[62][posL] ,240,f3);
       
        line(GImg,LS.LibelleCAR[9][posL]         ,""                ,f4           ,""        ,T[0]			,margeLeft,ligne,false); ligne+=incL;
        
        // When T has one entry the second row is still drawn, with a blank value, so its sub-label
        // and rule still appear.
        if(T.length>1) 
             line(GImg,""                             ,LS.LibelleCAR[10][posL]      ,f4        ,""        ,T[1]			 ,margeLeft,ligne,true);
        else line(GImg,""                             ,LS.LibelleCAR[10][posL]      ,f4        ,""        ,""			,margeLeft,ligne,true);
        ligne+=incY;
        
        line(GImg,LS.LibelleCAR[11][posL]        ,""                ,null         ,""        ,LS.LibelleCAR[63][posL]	 ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[12][posL]      ,f4        ,""        ,LS.LibelleCAR[64][posL]	 ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[13][posL]        ,""                ,null         ,""        ,""                            ,margeLeft,ligne,false); ligne+=incL;
        // The first three tabVar columns feed this row and the next two, so these values change
        // with posVar.
        line(GImg,""                             ,LS.LibelleCAR[14][posL]      ,f3        ,""        ,tabVar[posVar][0]             ,margeLeft,ligne,true);  ligne+=incY;
 
        line(GImg,LS.LibelleCAR[15][posL]        ,LS.LibelleCAR[16][posL]   ,f4        ,""        ,tabVar[posVar][1]             ,margeLeft,ligne,true);  ligne+=incY;
        // The leading space keeps the parenthesis a little apart from the label it follows.
        line(GImg,LS.LibelleCAR[17][posL]        ," "+LS.LibelleCAR[18][posL]      ,f4        ,""        ,tabVar[posVar][2]             ,margeLeft,ligne,true);  ligne+=incY;
        
        // Last general row; ligne is not advanced, so the vertical rule below ends just above this
        // row's underline at ligne+2.
        line(GImg,LS.LibelleCAR[19][posL]        , ""               ,null         ,"m/s"     ,LS.LibelleCAR[65][posL]       ,margeLeft,ligne,true);
        
        // Column divider at x 255 (25 + 230), from just under the title rule at 33; units in
        // line() end at x+228, two points to its left.
        GImg.drawLine(margeLeft+230, 33, margeLeft+230, ligne+1);
        
        //***************************
        // Information Excitation
        //***************************

        ligne=ligne+20;
        
        // Saved rule position of the excitation title, used as the top of this section's column
        // divider.
        int posLigneV=ligne+3;
        
        GImg.setFont(f1);
        GImg.setColor(Color.red);
        GImg.drawString(LS.LibelleCAR[20][posL], margeLeft, ligne);
        GImg.setColor(Color.black);
        GImg.drawLine(margeLeft, ligne+3, 600, ligne+3);
        ligne+=incY+1;
     
        line(GImg,LS.LibelleCAR[21][posL]        ,""               ,null         ,""                ,""                            ,margeLeft,ligne,false); ligne+=incL;
        // These values are fixed text, the same for every language and product.
        line(GImg,""                             ,LS.LibelleCAR[22][posL]     ,f3        ,""                ,"690 V"                       ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[23][posL]     ,f3        ,""                ,"A 600, Q 600"                ,margeLeft,ligne,true);  ligne+=incY;
          
        line(GImg,LS.LibelleCAR[24][posL]        ,""                ,null         ,""                ,""                            ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[25][posL]      ,f3        ,"kV"              ,"6"                           ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[26][posL]        ,""                ,null         ,""                ,""                            ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[27][posL]      ,f4        ,"A"               ,"10"                          ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[28][posL]        ,""                ,null         ,""                ,""                            ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,LS.LibelleCAR[29][posL]     ,f3        ,"A"               ,"10"                          ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[30][posL]        ,""                ,null         ,""                ,""                            ,margeLeft,ligne,false); ligne+=incL;
        // Five rows of one block; only the last draws a rule, so they read as one entry.
        line(GImg,LS.LibelleCAR[31][posL]        ,""                ,f3           ,""                ,"24 V - 50/60 Hz = 10 A"      ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"130 V - 50/60 Hz = 5.5 A"    ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"230 V - 50/60 Hz = 3.1 A"    ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"240 V - 50/60 Hz = 3 A  "    ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"400 V - 50/60 Hz = 1.8 A"    ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[32][posL]        ,""                ,f3           ,""                ,"24 V - d.c. = 2.8 A"         ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"110 V - d.c. = 0.6 A "       ,margeLeft,ligne,false); ligne+=incL;
        line(GImg,""                             ,""                ,f3           ,""                ,"250 V - d.c. = 0.27 A"       ,margeLeft,ligne,true);  ligne+=incY;
        
        // A label string serves as the unit, right-aligned against the divider like the other
        // units.
        line(GImg,LS.LibelleCAR[33][posL]         ,""                ,null         ,LS.LibelleCAR[34][posL] ,"3600"                           ,margeLeft,ligne,true);  ligne+=incY;
        line(GImg,LS.LibelleCAR[35][posL]      ,""                ,null         ,""                ,"0.5"                         ,margeLeft,ligne,true);  ligne+=incY;
        line(GImg,LS.LibelleCAR[36][posL]   ,""                ,null         ,""                ,"25 mOhm"                     ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[37][posL]        ,""                ,null         ,""                ,LS.LibelleCAR[57][posL]       ,margeLeft,ligne,true);  ligne+=incY;
        // Takes the fourth tabVar column, so this row shows "-" for posVar 0 and label 57 for
        // posVar 1.
        line(GImg,LS.LibelleCAR[38][posL]       ,""                ,null         ,""                ,tabVar[posVar][3]             ,margeLeft,ligne,true);  ligne+=incY;      
        
        line(GImg,LS.LibelleCAR[39][posL]        ,""                ,null         ,LS.LibelleCAR[69][posL]      ,"0.5 ... 2.5"                   ,margeLeft,ligne,true);  ligne+=incY;
        line(GImg,LS.LibelleCAR[40][posL]        ,""                ,null         ,""                ,LS.LibelleCAR[66][posL]       ,margeLeft,ligne,true);  ligne+=incY;
        // The value comes from the selected head; line() calls length() on any value that is not
        // "", so this value must not be null.
        line(GImg,LS.LibelleCAR[41][posL]               ,""                ,null         ,LS.LibelleCAR[42][posL]       ,LS.selectedHeadAct.millionsM  ,margeLeft,ligne,true);  ligne+=incY;
        
        line(GImg,LS.LibelleCAR[43][posL]    ,LS.LibelleCAR[44][posL]      ,f3        ,""                ,LS.LibelleCAR[67][posL]       ,margeLeft,ligne,false); ligne+=incL;
        // No ligne increment: the footnote and the divider below are placed relative to this last
        // row.
        line(GImg,""                             ,""                           ,null         ,""                ,LS.LibelleCAR[68][posL]       ,margeLeft,ligne,true);
        
        

        GImg.setFont(f3);
        // Footnote 9 points under the last row, in the value font f3.
        GImg.drawString(LS.LibelleCAR[45][posL], margeLeft+5, ligne+9);
        
        
        // Ends at ligne+2, the y of the last row's underline, so the divider meets it.
        GImg.drawLine(margeLeft+230, posLigneV, margeLeft+230, ligne+2);
        
        
        //***************************
        // Courbe Ampèremétrique
        //***************************
        margeLeft+=50;
        
        GImg.setFont(f2);
        // The two curve images sit 270 points apart, at x 75 and 345 once the margin is moved by
        // 50; each caption is drawn 2 points above its image's top edge at ligne+27.
        GImg.drawImage(LS.CourbeG,margeLeft,ligne+27,this);
        GImg.drawString("AC-15 - "+LS.LibelleCAR[46][posL], margeLeft, ligne+25);
        
        GImg.drawImage(LS.CourbeD,margeLeft+270,ligne+27,this);
        GImg.drawString("AC-15 - "+LS.LibelleCAR[47][posL], margeLeft+270, ligne+25);
        
        GImg.setFont(f4);
        // Axis text for the left curve stacks labels 48 to 50 seven points apart at x 30; label 51
        // goes near the lower right at x 235.
        GImg.drawString(LS.LibelleCAR[48][posL],   margeLeft-45, ligne+100);
        GImg.drawString(LS.LibelleCAR[49][posL], margeLeft-45, ligne+107); 
        GImg.drawString(LS.LibelleCAR[50][posL],  margeLeft-45, ligne+114);
        GImg.drawString(LS.LibelleCAR[51][posL],            margeLeft+160, ligne+235);
        
        // Same axis labels for the right curve, shifted by 270 to x 300 and 505.
        GImg.drawString(LS.LibelleCAR[48][posL],   margeLeft+225, ligne+100);
        GImg.drawString(LS.LibelleCAR[49][posL], margeLeft+225, ligne+107); 
        GImg.drawString(LS.LibelleCAR[50][posL],  margeLeft+225, ligne+114);
        GImg.drawString(LS.LibelleCAR[51][posL],            margeLeft+430, ligne+235);
        
        
        //***************************
        // Courbe CC13
        //***************************
        
        ligne=ligne+30;
        
        GImg.setFont(f2);
        
        // Header row of the DC-13 table; labels 46 and 47 reuse the AC-15 captions as column
        // headings at offsets 70 and 160.
        GImg.drawString("DC-13", margeLeft, ligne+220);
        GImg.drawString(LS.LibelleCAR[46][posL], margeLeft+70, ligne+220);
        GImg.drawString(LS.LibelleCAR[47][posL], margeLeft+160, ligne+220);
        
        // Horizontal rules at +221, +235 and +259 frame the header, the two sub-heading lines and
        // the three voltage rows.
        GImg.drawLine(margeLeft, ligne+221, margeLeft+250, ligne+221);
        
        GImg.setFont(f3);
        GImg.drawString(LS.LibelleCAR[52][posL], margeLeft+80, ligne+228);
        GImg.drawString(LS.LibelleCAR[53][posL], margeLeft+80, ligne+234);
        
        GImg.drawLine(margeLeft, ligne+235, margeLeft+250, ligne+235);
        // Each voltage row's power figures sit in the two columns at offsets 95 and 195, on the
        // same baselines 242, 250 and 258.
        GImg.drawString(LS.LibelleCAR[54][posL]+"  24 V", margeLeft, ligne+242);
        GImg.drawString(LS.LibelleCAR[54][posL]+"  48 V", margeLeft, ligne+250);
        GImg.drawString(LS.LibelleCAR[54][posL]+" 110 V", margeLeft, ligne+258);
        GImg.drawString("9.5 W", margeLeft+95, ligne+242);
        GImg.drawString("6.8 W", margeLeft+95, ligne+250);
        GImg.drawString("3.6 W", margeLeft+95, ligne+258);
        
        GImg.drawString("12 W",  margeLeft+195, ligne+242);
        GImg.drawString(" 9 W",  margeLeft+195, ligne+250);
        GImg.drawString(" 6 W",  margeLeft+195, ligne+258);
        
        GImg.drawLine(margeLeft, ligne+259, margeLeft+250, ligne+259);
        // The divider at +60 spans the whole table; the one at +150 is drawn in two pieces, header
        // and body, leaving the sub-heading band across both columns open.
        GImg.drawLine(margeLeft+60, ligne+210, margeLeft+60, ligne+259);
        GImg.drawLine(margeLeft+150, ligne+235, margeLeft+150, ligne+259);
        GImg.drawLine(margeLeft+150, ligne+210, margeLeft+150, ligne+220);
        
        // Margin is reset from the curve offset of 75 back to 25 for the warning.
        margeLeft=25;
        // Placed from the bottom of the page rather than after the content: with an 842-point page
        // height and LS.AppletHeightPrint of 0, ligne is 767.
        ligne=dim.height-(75-LS.AppletHeightPrint);

        LS.traceAvert(GImg,margeLeft,ligne,f4);  
        return Printable.PAGE_EXISTS;
    }
    
    //*******************************************************************************************
    // Procedure d'affichage des informations générales
    //*******************************************************************************************
    
    public void line(Graphics2D g, String libel, String parenth, Font f_libelp, String unite, String valeur, int x, int y, boolean trait)
    {

       // Labels and units always use f2; each field is drawn only when the caller passes something
       // other than "", which the callers use to leave a column blank.
       g.setFont(f2);
       g.setColor(Color.black);
       if (libel!="") g.drawString(libel,x,y);
       if (parenth!="")
       {
          // f_libelp is read only here, so callers may pass null when the parenthesis is "".
          g.setFont(f_libelp);
          // The parenthetical sits right after the label, 1 point above the baseline. The label is
          // measured in f2, the font it was drawn in.
          g.drawString(parenth,x+(int)f2.getStringBounds(libel,frc).getWidth(),y-1);
       }
       if (unite!="") 
       {
          g.setFont(f2);
          // Right-aligns the unit so it ends at x+228: with x 25, a unit 10 points wide starts at
          // 243, just left of the divider at 255.
          g.drawString(unite,x+228-(int)g.getFont().getStringBounds(unite,frc).getWidth(),y);
          
       }
       if (valeur!="")
       {
          // Values under 67 characters use f3, centred at x+382; with x 25 and a width of 40,
          // drawing starts at 387. Longer values use the smaller f4, centred 20 points further
          // right.
          if (valeur.length()<67) // Si la longueur du texte est petite on grossit les caractères
          {
             g.setFont(f3); // valeur
             g.drawString(valeur,x+382-(int)g.getFont().getStringBounds(valeur,frc).getWidth()/2,y);
          }
          else // On affiche avec une petite font
          {
             g.setFont(f4); // valeur
             g.drawString(valeur,x+402-(int)g.getFont().getStringBounds(valeur,frc).getWidth()/2,y);
          }
       }
       // The row rule runs 2 points below the baseline from x to the fixed right edge 600, the
       // same edge as the section title rules.
       if(trait) g.drawLine(x,y+2,600,y+2);
    }

}
