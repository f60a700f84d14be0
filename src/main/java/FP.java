/*
 * Builds and paints a fixed-layout start screen with no layout manager, so every image, text line
 * and control sits at hard-coded pixel positions. All shown text comes from
 * LS.LibelleFP[row][posL], where posL picks the language column. The constructor stores the images
 * and language, splits the first caption, then calls jbInit to create the two ButtonColor buttons,
 * the language label and the language Choice. paint draws text top to bottom with a running y
 * value, then moves both buttons under the last line. A language change updates posL and LS.posL,
 * re-splits the caption and repaints.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FP extends Panel{
    Image imgBanner;
    Image imgMP;
    Image logo;
    /**
     * Owning LS instance, handed to both ButtonColor buttons.
     */
    LS pere;
    int posL; //0 FRE 1 ENG 2 ESP 3 ITA 4BRE 5POR

    /**
     * Top y of the button area, recomputed by each paint from the y of the last text line.
     */
    int posButtons=0;

    //premiere legende decoupee en deux lignes
    String[] lib ;

     //fontes pour les titres et libelles
    Font f1 = new Font("Arial",Font.BOLD,17);
    Font f2 = new Font("Arial",Font.BOLD,13);
    Font f3 = new Font("Arial",Font.PLAIN,13);
    Font f4 = new Font("Arial",Font.PLAIN,7);

    ButtonColor ButtonSepar;
    ButtonColor ButtonCompl;

  Choice choiceLanguage = new Choice();
  Label LabelLang = new Label();

    //constructeur par defaut
    public FP(){
    }

        //constructeur de la fenetre d'aide
    public FP(LS pere,Image imgBanner, Image imgMP, Image logo,int lang) {
        this.pere = pere;
        this.imgBanner=imgBanner;
        this.imgMP=imgMP;
        this.logo=logo;
        posL=lang;
        // The first caption is wrapped at 130 characters here; a later language change wraps it at
        // 90.
        lib=prepareChaine(LS.LibelleFP[3][posL],130); //texte de la premiere legende + separation
        try   {
            jbInit();
        }
        catch(Exception ex)   {
            ex.printStackTrace();
        }
    }


void jbInit() throws Exception  {
   this.setBounds(new Rectangle(0, 0, 805, 605));
   this.setBackground(Color.white);
   // With a null layout every child keeps the bounds set here, and paint later moves the two
   // buttons with setLocation.
   this.setLayout(null);

   ButtonSepar = new ButtonColor(pere, 0);
   // These y values only hold until the first paint, which replaces them with positions below the
   // last text line.
   ButtonSepar.setBounds(new Rectangle(550, 450, 170, 22));

   ButtonCompl = new ButtonColor(pere, 1);
   ButtonCompl.setBounds(new Rectangle(550, 480, 170, 22));

   ButtonSepar.setTitle(LS.LibelleFP[24][posL]);
   ButtonCompl.setTitle(LS.LibelleFP[25][posL]);

   LabelLang.setBounds(new Rectangle(590, 115, 110, 21));
   LabelLang.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
   LabelLang.setAlignment(Label.RIGHT);

   choiceLanguage.setBounds(new Rectangle(710, 115, 50, 21));
   choiceLanguage.addItemListener(new ItemListener() {
     public void itemStateChanged(ItemEvent e) {
       choiceLanguage_itemStateChanged(e);
     }
   });
    choiceLanguage.add("FR");
    choiceLanguage.add("GB");
    choiceLanguage.add("ES");
    choiceLanguage.add("IT");
    choiceLanguage.add("BR");
    choiceLanguage.add("PT");
    // Selecting by index relies on the six items being added in the same order as the posL
    // language codes, and select needs the item to exist, so it must follow the adds.
    choiceLanguage.select(posL);
    LabelLang.setText(LS.LibelleFP[0][posL]);
    this.add(ButtonSepar, null);
    this.add(ButtonCompl, null);
    this.add(LabelLang, null);
    this.add(choiceLanguage, null);
  }

    //separe la chaine en deux si elle est trop longue
    private String[] prepareChaine(String val,int max){
        // Walks the spaces left to right, keeping posI just past the last space found before max;
        // the string is cut there and that space is dropped. Example: "aaa bbb ccc" with max 6
        // finds a space at 3, so posI is 4; the next space is at 7, past 6, so the result is "aaa"
        // and "bbb ccc". A string of at most max characters comes back whole, with a null second
        // entry.
        int newP;
        int posI=0;
        String[] tempo=new String[2];
        tempo[1]=null;
        if (val.length()>max){
            newP=0;
            while (true){
                newP=val.indexOf(" ",posI);
                if (newP==-1||newP>=max){
                    tempo[0]=val.substring(0,posI-1);
                    tempo[1]=val.substring(posI);
                    break;
                }
                posI=newP+1;
            }
        }
        else tempo[0]=val;
        return tempo;
    }

    //affichage du menu
    public void paint (Graphics g) {
        //coordonnees de base pour les libelles
        int margeLeft=30;
        int ligne=70;
        int incX=0;

        g.setColor(Color.white);
        g.fillRect(0,0,800,600);

        g.drawImage(imgBanner,20,10,this);
        g.drawImage(imgMP,640,10,this);

        g.drawImage(logo,20,530,this);


        //titre
        g.setColor(new Color(239,239,239));
        g.fillRect(margeLeft-10,ligne-15,600,20);
        g.setColor(Color.black);
        g.setFont(f1);
        g.drawString(LS.LibelleFP[2][posL],margeLeft,ligne);
        ligne+=45;

        //premiere legende
        g.setFont(f2);
        g.drawString(lib[0],margeLeft,ligne);
        ligne+=15;
        
        //deuxieme ligne
        try{
            // When the caption fits on one line lib[1] is null, so drawString throws
            // NullPointerException; the empty catch then skips both the second line and its
            // 13-pixel advance.
            g.drawString(lib[1],margeLeft,ligne);
            ligne+=13;
        }
        catch(Exception e){
        }

        //aide
        g.setFont(f3);
        // Each bullet is a 6-pixel dot with its text 12 pixels to the right and 8 lower, after
        // which y moves down 16.
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[4][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[5][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[6][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[7][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[8][posL],margeLeft+12,ligne+8);


        g.setFont(f2);
        ligne+=35;
        g.drawString(LS.LibelleFP[9][posL],margeLeft,ligne);
        g.setFont(f3);
        ligne+=13;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[10][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[11][posL],margeLeft+12,ligne+8);
        ligne+=16;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[12][posL],margeLeft+12,ligne+8);

        g.setFont(f2);

        ligne+=35;
        g.drawString(LS.LibelleFP[13][posL],margeLeft,ligne);
        g.setFont(f3);
        ligne+=13;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[14][posL],margeLeft+12,ligne+8);

        //decalage horizontal selon la langue
        switch(posL){
            case 0: {incX=690;break;}
            case 1: {incX=580;break;}
            case 2: {incX=580;break;}
            case 3: {incX=535;break;}
            case 4: {incX=620;break;}
            case 5: {incX=630;break;}
        }

         // The two nested squares (15 and 11 pixels) are placed after the LibelleFP[14] text,
         // whose width differs by language, hence the per-language offset incX; a posL outside 0
         // to 5 leaves incX unchanged.
         g.drawRect(margeLeft+incX,ligne-6,15,15);
         g.drawRect(margeLeft+incX+2,ligne-4,11,11);

        ligne+=15;
        g.drawString(LS.LibelleFP[15][posL],margeLeft+12,ligne+8);

        ligne+=20; g.drawString(LS.LibelleFP[16][posL],
                   margeLeft+12,
                   ligne+8);

        // New offset for a second column, placed after the LibelleFP[16] text on the same line and
        // shared by LibelleFP[17] to [19] and later [21] and [22].
        switch(posL){
            case 0: {incX=250;break;}
            case 1: {incX=230;break;}
            case 2: {incX=315;break;}
            case 3: {incX=290;break;}
            case 4: {incX=290;break;}
            case 5: {incX=290;break;}
        }

        g.drawString(LS.LibelleFP[17][posL],
                    margeLeft+incX,
                     ligne+8);
        ligne+=15;
        g.drawString(LS.LibelleFP[18][posL],margeLeft+incX,ligne+8);
        ligne+=15;
        g.drawString(LS.LibelleFP[19][posL],
                     margeLeft+incX,
                     ligne+8);

        ligne+=17;
        g.fillOval(margeLeft,ligne,6,6);
        g.drawString(LS.LibelleFP[20][posL],
                   margeLeft+12,
                   ligne+8);
        ligne+=17;
        g.drawString(LS.LibelleFP[16][posL],
                   margeLeft+12,
                   ligne+8);
        g.drawString(LS.LibelleFP[21][posL],
                    margeLeft+incX,
                     ligne+8);
        ligne+=15;
        g.drawString(LS.LibelleFP[22][posL],
                     margeLeft+incX,
                     ligne+8);

        ligne+=35;
        g.setFont(f2);

        // Per-language x offset for the final heading LibelleFP[23].
        switch(posL){
            case 0: {incX=95;break;}
            case 1: {incX=160;break;}
            case 2: {incX=115;break;}
            case 3: {incX=195;break;}
            case 4: {incX=195;break;}
            case 5: {incX=185;break;}
        }
        g.drawString(LS.LibelleFP[23][posL],
                    margeLeft+incX,
                    ligne+17);

        //positionnement des boutons sous le dernier libelle
        posButtons=ligne+17;
        // Layout is redone on every paint. With a two-line first caption the last y is 484, so
        // posButtons is 501 and the buttons land at y 476 and 506; with a one-line caption each of
        // these values is 13 smaller.
        ButtonSepar.setLocation(550,posButtons-25);
        ButtonCompl.setLocation(550,posButtons+5);
    }
    

    protected void finalize() throws Throwable   {
      super.finalize();
    }


void choiceLanguage_itemStateChanged(ItemEvent e) {
  // The Choice items share the posL numbering, so the selected index is the new language column.
  posL=choiceLanguage.getSelectedIndex();
  // Writing the static LS.posL carries the language to other components, such as
  // HeadAct.getLibelle, which reads it directly.
  LS.posL=posL;
  lib=prepareChaine(LS.LibelleFP[3][posL],90);
  ButtonSepar.setTitle(LS.LibelleFP[24][posL]);
  ButtonCompl.setTitle(LS.LibelleFP[25][posL]);
  LabelLang.setText(LS.LibelleFP[0][posL]);
  // Only this panel is repainted here; the buttons and the label get their new text through their
  // setters.
  repaint();
}


}//fenetre principale
