/*
 * Prints a one-page sheet from a selection held in fields reached through LS, with text labels
 * picked by a language column. Building the object sets up the page with a 10-point margin, hands
 * itself to the printer job and starts printing at once, so the job then calls print back. print
 * lays the page out top to bottom by advancing a running baseline: a framed block of text rows
 * drawn through traceNome, scaled snapshots of three panels, then movement, orientation and wheel
 * images, and a warning block placed from the page bottom. traceNome wraps long designations with
 * traiteTexte, which measures text in the f3 font.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

// **********************************************************************************
public class printFiche extends Panel implements Printable {
	Font f1 = new Font("Monospaced",Font.PLAIN,13);
	/**
	 * f2 draws row titles and column headers, f3 the designations and is the font traiteTexte
	 * measures with, f4 the warning block and f5 the section headings.
	 */
	Font f2 = new Font("Monospaced",Font.BOLD,6);
	Font f3 = new Font("Monospaced",Font.PLAIN,7);
	Font f4 = new Font("Monospaced",Font.PLAIN,6) ;
	Font f5 = new Font("Monospaced",Font.BOLD,9);
	/**
	 * Language column index, used as the second index into LibelleSEL and LibelleHEADACT.
	 */
	int posL;
	/**
	 * Bound to this panel and used to wait until each scaled image is ready before its size is
	 * read.
	 */
	MediaTracker tracker = new MediaTracker(this);
	
	
// Contructeur
	public printFiche(int Language, PrinterJob pj) {
		this.posL = Language;
        PageFormat format = pj.defaultPage();
        Paper p = format.getPaper();
        // Each edge loses 10 points, so width and height shrink by 20.
        p.setImageableArea(10,10,p.getWidth()-20,p.getHeight()-20);
        format.setPaper(p);
        //Appel de printable
		pj.setPrintable(this,format);
		// Impression
		 try {
            // Runs the job, which calls print below; a PrinterException is only written to
            // standard error, so the caller is not told printing failed.
            pj.print();
        }
        catch (PrinterException err) { System.err.println(err); }
	} // fin constructeur

	/**
	 * Only page 0 is drawn; any higher page number returns NO_SUCH_PAGE, which ends the job after
	 * one page. ligne is the running baseline: each block draws at it and then advances it, and
	 * every traceNome call returns the next one.
	 */
	public int print(Graphics g, PageFormat format, int pagenum) {
    	//A page------------------------------
	   	if (pagenum > 0) return(Printable.NO_SUCH_PAGE); // Et le return vaut 1
      // Declarations diverses
	    Graphics2D GImg = (Graphics2D) g;
       	// Base
       	int ligne = 40;
       	int margeLeft = 25;
	   	// Built from the full page size rather than the imageable area, so the white fill covers
	   	// the whole sheet.
	   	Dimension dim = new Dimension((int) format.getWidth(),(int) format.getHeight());
	   	// efface le fond en blanc
    	GImg.setColor(Color.white);
	    GImg.fillRect(0,0,dim.width,dim.height);           	
	    GImg.setColor(Color.black);
	    GImg.setFont(f5);
	    GImg.drawString(LS.LibelleSEL[39][posL],margeLeft,ligne);
	    ligne +=12;
	    // Off de civilite
	        GImg.setFont(f2);
	        GImg.drawString(LS.LibelleSEL[19][posL],margeLeft+5,ligne);
	        GImg.drawString(LS.LibelleSEL[20][posL],margeLeft+350,ligne);
	        GImg.drawString(LS.LibelleSEL[21][posL],margeLeft+400,ligne);
	        // With the title at 40 and the headers at 52, the frame starts at 41 and is 14 high
	        // around the header line; the same top is reused later to frame every row.
	        int posDebEncad = ligne-11;
	        GImg.drawRect(margeLeft,posDebEncad,520,14);
	        ligne +=12;
	        ligne = traceNome(GImg,false,LS.LibelleSEL[26][posL], "",LS.FinalTypePComplet,LS.FinalOrderPComplet,margeLeft,ligne);
	        // Modele
    		ligne = traceNome(GImg,false,LS.LibelleSEL[27][posL], "","","",margeLeft,ligne);
	        // Complet
	        if (LS.modeComplet && !LS.selectedHeadAct.dispoSep){ //Complet
    	  		ligne = traceNome(GImg,false,LS.LibelleSEL[34][posL], "",LS.FinalTypePComplet,LS.FinalOrderPComplet,margeLeft,ligne);
	    			ligne = traceNome(GImg,true,LS.LibelleSEL[29][posL],LS.selectedContact.getLibelle(), LS.tempoBCRef.numSymb,LS.tempoBCRef.ref,margeLeft,ligne);
	    	}
	        else {
    	    // Corps
   	    	if (!LS.selectedProduit.CodeCorps.equals("1")){ 
    	  		 ligne = traceNome(GImg,false,LS.LibelleSEL[28][posL], "",LS.FinalTypeBC,LS.FinalOrderBC,margeLeft,ligne);
 	    	     ligne = traceNome(GImg,true,LS.LibelleSEL[29][posL],LS.selectedContact.getLibelle(),LS.tempoBCRef.numSymb,LS.tempoBCRef.ref,margeLeft,ligne);
            // Tête / Act
	          	if (LS.selectedHeadAct.typeMVT.equals("1")){ // Ref
	    	     	  ligne = traceNome(GImg,false,LS.LibelleSEL[30][posL],"",LS.selectedHeadAct.type ,LS.selectedHeadAct.ref,margeLeft,ligne);
	           	      RefProduit tempoHead = (RefProduit) LS.RefHeadTable.get(LS.selectedHeadAct.codeTete);
		    		  ligne = traceNome(GImg,true,LS.LibelleSEL[31][posL],LS.LibelleHEADACT[tempoHead.NumLib][posL],tempoHead.Type,tempoHead.Ref,margeLeft,ligne);
				      RefProduit tempoAct = (RefProduit) LS.RefActTable.get(LS.selectedHeadAct.codeAct);
					  ligne = traceNome(GImg,true,LS.LibelleSEL[32][posL],LS.LibelleHEADACT[tempoAct.NumLib][posL],tempoAct.Type,tempoAct.Ref,margeLeft,ligne);
	          	}
	          	else 
 		     		ligne = traceNome(GImg,false,LS.LibelleSEL[30][posL],LS.selectedHeadAct.getLibelle(),LS.selectedHeadAct.type ,LS.selectedHeadAct.ref,margeLeft,ligne);
    		}
            // Complet
            else {
    	  		ligne = traceNome(GImg,false,LS.LibelleSEL[33][posL], "",LS.FinalTypePComplet,LS.FinalOrderPComplet,margeLeft,ligne);
    			ligne = traceNome(GImg,true,LS.LibelleSEL[29][posL],LS.selectedContact.getLibelle(), LS.tempoBCRef.numSymb,LS.tempoBCRef.ref,margeLeft,ligne);
    			ligne = traceNome(GImg,false,LS.LibelleSEL[32][posL],LS.selectedHeadAct.getLibelle(),LS.selectedHeadAct.codeAct ,LS.selectedHeadAct.ref,margeLeft,ligne);
            } // modeComplet
	    } // isComplet
            
	    // The positivity row appears only when a message is set.
	    if (LS.msgPositivite != null)
	    	ligne = traceNome(GImg,false,LS.LibelleSEL[35][posL],LS.msgPositivite,"","",margeLeft,ligne);
	    
	    // traceNome leaves ligne 9 below the last baseline, so subtracting 7 puts the frame bottom
	    // 2 points under the last text line.
	    GImg.drawRect(margeLeft,posDebEncad,520,ligne-posDebEncad-7);
	    //----- Zone suivante
	    ligne +=10;
	    GImg.setFont(f5);
	    GImg.drawString(LS.LibelleSEL[16][posL],margeLeft,ligne);
	    ligne +=10;
	    GImg.setFont(f2);
	    GImg.drawString(LS.LibelleSEL[0][posL],margeLeft,ligne);
	    ligne +=3;
	    // The newest image of panelZS is shrunk to 80 percent: 200 by 150 becomes 160 by 120.
	    Image tempoImg = (Image) LS.panelZS.imgVector.lastElement();
	    int widthImg = tempoImg.getWidth(this);
	    int heightImg = tempoImg.getHeight(this);
	    double coefZoom = 0.8;
	    Image imageNew = tempoImg.getScaledInstance((int)(widthImg*coefZoom), (int)(heightImg*coefZoom), Image.SCALE_AREA_AVERAGING);
		// getScaledInstance produces its pixels lazily; waiting here lets getWidth and getHeight
		// below return the real size rather than -1. An interrupt just ends the wait.
		tracker.addImage(imageNew , 0);
        try { tracker.waitForAll(); 	} 
     	catch (InterruptedException e) {}
       	GImg.drawImage(imageNew,margeLeft,ligne,this);
	    GImg.drawRect(margeLeft,ligne,imageNew.getWidth(this),imageNew.getHeight(this));
	    // The second image is placed 5 points right of the first, and its label is raised 3 points
	    // to share the first label's baseline.
	    margeLeft += imageNew.getWidth(this)+5;
	    int heightCorps = imageNew.getHeight(this);
	    ligne -=3;
	    GImg.drawString(LS.LibelleSEL[30][posL],margeLeft,ligne);
	    ligne +=3;
	    tempoImg = (Image) LS.panelZE.imgVector.lastElement();
	    widthImg = tempoImg.getWidth(this);
	    heightImg = tempoImg.getHeight(this);
	    coefZoom = 0.8;
	    imageNew = tempoImg.getScaledInstance((int)(widthImg*coefZoom), (int)(heightImg*coefZoom), Image.SCALE_AREA_AVERAGING);
		tracker.addImage(imageNew , 0);
        try { tracker.waitForAll(); 	} 
     	catch (InterruptedException e) {}

	    GImg.drawImage(imageNew,margeLeft,ligne,this);
	    GImg.drawRect(margeLeft,ligne,imageNew.getWidth(this),imageNew.getHeight(this));
	    // The next zone starts below the taller image plus 5: heights 120 and 96 advance ligne by
	    // 125.
	    margeLeft = 25;
	    if (heightCorps > imageNew.getHeight(this))
	    	ligne +=heightCorps+5;
	    else
	    	ligne +=imageNew.getHeight(this)+5;	    
	    //----- Zone suivante
	    ligne +=10;
	    GImg.drawString(LS.LibelleSEL[18][posL],margeLeft,ligne);
	    ligne +=4;
	    // The panelZD image is drawn unscaled, with InfoDiag and three labels over it, all inside
	    // a 335 by 120 frame.
	    imageNew = (Image) LS.panelZD.imgVector.lastElement();
	    GImg.drawImage(imageNew,margeLeft+50,ligne,this);
	    GImg.setColor(Color.white);
	    GImg.drawImage(LS.InfoDiag, margeLeft +66,ligne+68,this);
	    GImg.setFont(f3);
	    GImg.setColor(Color.black);
	    GImg.drawString(LS.LibelleSEL[72][posL],margeLeft+5,ligne+85);
	    GImg.drawString(LS.LibelleSEL[73][posL],margeLeft+5,ligne+102);
	    GImg.drawString(LS.LibelleSEL[74][posL],margeLeft+225,ligne+87);
	    GImg.drawRect(margeLeft,ligne-2,335,120);
	    //Mouvement
	    ligne -=4;
	    GImg.setFont(f2);
	    GImg.drawString(LS.LibelleSEL[75][posL],margeLeft+350,ligne);
	    ligne +=4;
	    // typeAct is parsed and reduced by one to index mouvImg, so "1" selects element 0.
	    tempoImg = LS.mouvImg[(Integer.valueOf(LS.selectedHeadAct.typeAct)).intValue()-1];
	    GImg.drawImage(tempoImg,margeLeft+354,ligne+4,this);
	    // The frame is 8 points larger than the image drawn 4 points in, leaving a 4-point border.
	    GImg.drawRect(margeLeft+350,ligne,tempoImg.getWidth(this)+8,tempoImg.getHeight(this)+8);
	    // Moves below the diagram frame, which runs from ligne-2 to ligne+118.
	    ligne +=132;
	    //Orientation
	    GImg.setFont(f5);
	    GImg.drawString(LS.LibelleSEL[76][posL],margeLeft,ligne);
	    ligne +=10;
	    GImg.setFont(f2);
	    GImg.drawString(LS.LibelleSEL[77][posL],margeLeft,ligne);
	    ligne +=3;
	    // Body codes 1 and 2 get ot34, higher codes ot46.
	    if ((Integer.valueOf(LS.selectedProduit.CodeCorps)).intValue() <= 2)
	    	tempoImg = LS.ot34;
	    else
	    	tempoImg = LS.ot46;	    
	    GImg.drawImage(tempoImg,margeLeft+15,ligne,this);
	    // Espace roue
	    if (LS.selectedHeadAct.typeMVT.equals("1")){
		    ligne -=3;
	    	if (!LS.selectedProduit.CodeCorps.equals("1")){ 
		    	GImg.drawString(LS.LibelleSEL[78][posL],margeLeft+125,ligne);
		    	ligne +=3;
		    	GImg.drawImage(LS.sm46 ,margeLeft+125,ligne,this);
		    	ligne +=130;
	    	}
		    if (LS.selectedProduit.CodeCorps.equals("1")){
		    	tempoImg = LS.ra3;
		    	GImg.drawString(LS.LibelleSEL[80][posL],margeLeft+150,ligne);
		    }
		    else if (LS.selectedProduit.CodeCorps.equals("2")){
		    	tempoImg = LS.ra4;
		    	GImg.drawString(LS.LibelleSEL[79][posL],margeLeft+150,ligne);
		    }
		    else {
		    	tempoImg = LS.ra46;	    
		    	GImg.drawString(LS.LibelleSEL[79][posL],margeLeft+150,ligne);
		    }
		    ligne +=3;
	    	GImg.drawImage(tempoImg,margeLeft+170,ligne,this);
	    }
	     // Avert
	    ligne = dim.height - (75 - LS.AppletHeightPrint);
	    LS.traceAvert(GImg,margeLeft,ligne,f4);
		// FIN
    	return(Printable.PAGE_EXISTS);
	} // fin de la fonction print

// ********************************************************************************** 
	 	
	private int traceNome(Graphics g, boolean decal,String Title, String Design, String NS, String ID, int x,int Y){
  	  	// Donnees de reference
   	 	int incX = x;
    	// Draws one row at baseline Y and returns the next row's baseline. The title goes at x+5,
    	// or x+15 when decal is set, and is red when NS is empty. With an NS the designation is
    	// wrapped to 310 points, 8 points per line; without one it is drawn whole. Example: two
    	// wrapped lines from Y=100 land at 108 and 116, NS and ID at 116, and 125 is returned.
    	int l_Y = Y;
    	String[] des;
	    g.setFont(f2);
        // decal
        if (decal) incX +=10;
        // rouge si NS vide
        if (NS.equals("")) g.setColor(Color.red);
        // titre
	    g.drawString(Title,5+incX,l_Y);
        // Designation
	  	g.setFont(f3);
        // Restores black after a title that may have been red.
        g.setColor(Color.black);
	    if (!NS.equals("")) {
	    	if (!Design.equals("")){ 
		    	des = traiteTexte(Design,310);
		    	int nItem = 0;
			    // Lines come back with unused slots null, so stop at the first null or at the last
			    // slot.
			    while (nItem < des.length && des[nItem] !=null){ 
					l_Y +=8;
		    		g.drawString(des[nItem],5+incX,l_Y);
		    		nItem ++;
		    	}
		    }
	    } else{
	    	if (!Design.equals("")){ 
	    		l_Y +=8;
		    	g.drawString(Design,5+incX,l_Y);
	    	}
	    }
	    // NS and ID are drawn even when empty, on the last line used by the designation.
	    g.drawString(NS,340+x,l_Y);
	    g.drawString(ID,410+x,l_Y);
	    l_Y +=9;
	    return l_Y;
	}

// ********************************************************************************** 

	private String[] traiteTexte(String textOrig, int l_Width) {
		// Breaks textOrig at spaces into lines no wider than l_Width in f3; text that already fits
		// is returned whole in slot 0. Example: for "w1 w2 w3" where "w1 w2" fits and the whole
		// does not, the loop records the space after w2, the last-word check writes "w1 w2" to
		// slot 0, and "w3" goes to slot 1.
		int l_W, l_MaxWidth, l_OldPos, l_Pos, l_PosDeb, l_J;
		String l_Sub;
		// One slot per word: every line but the last ends at a space, so there are never more lines.
		String[] tempo = new String[textOrig.split(" ", -1).length];
		
		l_W = 0;
		l_MaxWidth = l_Width;
		l_OldPos = 0;
		l_Pos = 0;
		l_J = 0;
		l_PosDeb = 0;
		if (getFontMetrics(f3).stringWidth(textOrig) > l_Width) {
			// on cherche la plus grande sous-chaine possible
			// recherche de tous les espaces de la chaine
			while ((l_Pos = textOrig.indexOf(" ", l_Pos + 1)) != -1) {
				// on recupere la sous-chaine jusqu'au prochain espace
				l_Sub = textOrig.substring(l_PosDeb, l_Pos);
 				l_W = getFontMetrics(f3).stringWidth(l_Sub);
				// est-ce inferieur a la largeur maxi ?
				if (l_W <= l_MaxWidth) {
					// oui, on memorise cette position
					l_OldPos = l_Pos;
				} else {
					// non, on a donc la sous-chaine la plus longue possible
					// A word wider than the line, with no space that fits before it, takes a line
					// of its own.
					if (l_OldPos == l_PosDeb) l_OldPos = l_Pos;
					// The emitted line runs to the last space that fit; moving l_Pos back there
					// makes the next search start just after that space.
					tempo[l_J++] = textOrig.substring(l_PosDeb, l_OldPos).trim();
					l_PosDeb = l_OldPos;
					l_Pos = l_OldPos;
				}
			}

			// The last word is measured too: when it does not fit after the last space that did,
			// the line breaks at that space.
			if (l_OldPos > l_PosDeb && getFontMetrics(f3).stringWidth(textOrig.substring(l_PosDeb)) > l_MaxWidth) {
				tempo[l_J++] = textOrig.substring(l_PosDeb, l_OldPos).trim();
				l_PosDeb = l_OldPos;
			}
			if (l_Pos == -1) {
				// Whatever follows the last break fills the next slot, trimmed of the leading
				// space.
				tempo[l_J++] = textOrig.substring(l_PosDeb).trim();
			}		
		} else
			tempo[l_J++] = textOrig;
		return tempo;
	}
// ********************************************************************************** 	
		
} // fin Classe printFiche
