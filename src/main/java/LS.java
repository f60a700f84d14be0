/*
 * Runs a catalogue picker as an AWT applet, or as a standalone window through main, where the user
 * combines a Corps, a HeadAct or a ready-made PComplet, and a Contact, then sees dimension images,
 * a diagram and the generated type and order strings. At startup loadData reads every CSV and
 * image resource into lookup tables; after that each combo listener records itself in
 * lastChangedCombo and calls searchProduit or searchContact. Those methods refill selectedP, lay
 * out the pick panels, grey out unreachable combo entries through comboAll, and finish in
 * AffSelection. Once a cable entry is chosen in choiceEC, makeResult builds the result area. The
 * static selected* fields, modeComplet and posL are shared state, and init must run jbInit,
 * loadData, initView and initValue in that order before the first search.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds every widget, every loaded table and the current selection; the nested listener classes at
 * the end of the file only forward AWT events to the handler methods here.
 */
public class LS extends Applet {
    /**
     * Set to true only by main; getParameter then reads JVM system properties instead of applet
     * parameters.
     */
    boolean isStandalone = false;

    // General GUI
    Label labelCorps = new Label();
    Label labelMatiere = new Label();
    Label labelEC = new Label();
    Label labelIP = new Label();
    Label labelTeteAct = new Label();
    Label labelMouvement = new Label();
    Label labelTypeAct = new Label();
    Label labelVitAtt = new Label();
    Label labelAppAtt = new Label();
    /**
     * Filled by loadData with six hard-coded Contact objects; their order here is the
     * left-to-right order used by posContacts and the search order of getRefContact.
     */
    Vector ContactTable = new Vector(6);

    /**
     * Keyed by the first column of Corps.csv (the CodeI also passed to the Corps constructor);
     * static, so it is reached through the class name as well as through this instance.
     */
    static Hashtable CorpsTable;
    /**
     * Keyed by the first column of RefTete.csv; makeResult looks entries up with
     * selectedHeadAct.codeTete and reads NumLib, Type and Ref from the RefProduit found.
     */
    static Hashtable RefHeadTable;
    /**
     * Same layout as RefHeadTable but built from RefAct.csv and looked up with
     * selectedHeadAct.codeAct.
     */
    static Hashtable RefActTable;
    /**
     * Photo code to Produit, built from ListePhoto.csv; each Produit pairs a crop of CompletIMG
     * with a dimension image, and ProductComplet entries find theirs through CodePhoto.
     */
    Hashtable PhotoProduit;
    /**
     * Diagram code to the top-left Point of a 250 by 66 pixel tile inside DiagrammesIMG;
     * makeResult crops the tile from these coordinates.
     */
    Hashtable xyDiag;
    /**
     * Maps the concatenation of a contact code and a head type to a diagram code, which is then
     * the key into xyDiag and DiagTable.
     */
    Hashtable CorrespDiag;
    /**
     * Maps a corps code followed by a cable entry code to the text inserted into every generated
     * order string; a later line with the same key replaces the earlier one, as Hashtable.put
     * does.
     */
    Hashtable CorrespEC;
    /**
     * Keyed by CodeEncombrementCorps of a PComplet; makeResult passes the SchemaCorps found to
     * panelZS.
     */
    Hashtable SchemaCorpsTable;
    /**
     * Cache of cropped diagram images, filled lazily by makeResult, so each diagram tile is
     * cropped and loaded once per session.
     */
    Hashtable DiagTable = new Hashtable();
    /**
     * Keyed by head type code from the first column of TetesAct.csv; the same key appears as the
     * CodeHeadAct part of ProductComplet keys.
     */
    Hashtable TeteActTable;
    /**
     * A Vector rather than a table, so the line order of EntreCable.csv is the order in which
     * AffSelection lists cable entries and the order getCodeEC searches them.
     */
    Vector ECTable;
    /**
     * Kept in file order because getRefBlocContact returns the first entry that matches.
     */
    Vector BlocContactTable;
    /**
     * Every valid Corps plus HeadAct pairing, keyed by CodeCorps concatenated with CodeHeadAct;
     * both search modes start from this table.
     */
    Hashtable ProductComplet; // General Table
    // tools
    MediaTracker tracker = new MediaTracker(this);
    /**
     * Floating hint label added at index 0 so it paints above the other components; setInfo
     * changes its text, visibility and position.
     */
    Hint myHint = new Hint();

    // Variable zoom image
    double coefZoomD = 0.98;
    double coefZoomE = 0.98;

    // Preload
    Preload preloadFrame;

    // Print
    // Coordonnée Y pour impression
    static int AppletHeightPrint = 15;

    // Select Matéraux
    Combo comboACT = new Combo();
    Combo comboVATT = new Combo();
    Combo comboMVT = new Combo();
    Combo comboAPA = new Combo();
    Combo comboCONT = new Combo();
    Combo comboCA = new Combo();
    Combo comboMPO = new Combo();
    Combo comboIP = new Combo();
    Combo comboMat = new Combo();
    Combo comboDim = new Combo();
    Combo comboEMA = new Combo();

    // Mode de sélection
    static boolean modeComplet = false;

    // Image du produit
    Image imageProduct = null;

    // Tables des libellés filtre
    static String[][] LibelleFP;

    // Table des libellés
    static String[][] LibelleSEL;

    // Table des libellés générale
    static String[][] LibelleCAR;
    static String[][] LibelleDROITS;

    // Table des libellés en ligne
    static String[][] LibelleHELP;

    // Table des libellés tetes actionneurs
    static String[][] LibelleHEADACT;

    // Table des libellés EC
    static String[][] LibelleEntreCable;

    // Table des libellés corps
    static String[][] InfoCorps;

    // Langue utilisée
    static int posL = 1;

    // Nombre de langues
    static int nbLang = 6;

    // Images de diagramme
    Image imageDiag = null;
    Image imageSchemaCorp = null;
    static Image InfoDiag;
    Image DiagrammesIMG = null;
    Image CompletIMG;

    // Image finale
    Image ImageDiagFinal = null;
    Image flecheImg = null;

    // Image pour le préchargement
    Image preloadImage = null;
    Image animImage = null;
    Image NoPhoto = null;
    // Images pour les mouvements des actionneurs
    static Image[] mouvImg = new Image[11];
    
    // Images pour les caractéristiques des corps
    static Image ra3;
    static Image ra4;
    static Image ra46;
    static Image ot34;
    static Image ot46;
    static Image sm46;
    static Image CourbeG;
    static Image CourbeD;
    // Divers Images
    Image toolsRec;
    Image imgMainPage;
    Image helpImgInfo;

    static Image logo;

    // Variables lignes
    int scrollYPos = 0;
    /**
     * Current selection shared through static fields; resetAll clears these, and the search
     * methods read them to narrow the result sets.
     */
    static Corps selectedCorps = null;
    static HeadAct selectedHead = null;
    static Contact selectedContact = null;
    static PComplet selectedProduit = null;
    /**
     * The four Final strings keep the last type and order codes computed by makeResult, in static
     * fields reachable from other classes.
     */
    static String FinalTypePComplet;
    static String FinalOrderPComplet;
    static String FinalTypeBC;
    static String FinalOrderBC;
    static HeadAct selectedHeadAct;
    /**
     * Bloc contact entry found by the last makeResult through getRefBlocContact.
     */
    static BlocContactRef tempoBCRef;
    /**
     * Unlike the static fields above this one is per instance; comboAll and AffSelection read it
     * in complete mode.
     */
    PComplet selectedPComplet = null;
    /**
     * Reset to null at the start of each makeResult and set only when the head and contact MPO
     * flags differ or are both false.
     */
    static String msgPositivite;

    /**
     * Cache key for panelZS: makeResult reloads the body schema only when the product's
     * CodeEncombrementCorps differs from this; resetAll leaves it unchanged.
     */
    String currentCodeProduct = "";
    /**
     * Cache key for panelZE, holding the corps code plus head type of the last product drawn
     * there.
     */
    String currentEncombCode = "";

    // variable pour gérer de rémulti sélection
    Corps currentSelectedCorps = null;
    PComplet currentSelectedPComplet = null;
    static String selectedEC = "";

    // variable pour le filtre de selection
    public Combo lastChangedCombo = null;

    // Variable contenant les eléments répondant au critére
    private Vector selectedP = new Vector();

    // Panel Corps
    ScrollPane scrollPaneCorps = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
    Panel panelCorps = new Panel();

    // PanelHeadAct
    ScrollPane scrollPaneHead = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
    Panel panelHead = new Panel();

    // Scrollbar
    Scrollbar scrollbar1 = new Scrollbar();

    // Panel BlocContact
    Label labelBlocContact = new Label();
    Label labelContAction = new Label();
    Label labelContacts = new Label();
    Label labelPositivite = new Label();
    Label labelEffort = new Label();
    ScrollPane scrollPaneContact = new ScrollPane();
    Panel panelContact = new Panel();

    // Encombrements key
    Choice choiceEC = new Choice();
    Label labelEncombrements = new Label();
    Label labelDiag = new Label();

    // panelZoom
    static panelZoom panelZS;
    static panelZoom panelZE;
    static panelZoom panelZD;

    // Panel Information
    Label labelEncomCorps = new Label();
    Label labelEncombTeteActL1 = new Label();
    PanelInfo panelInfoNom = new PanelInfo();
    Label labelDes = new Label();
    Label labelType = new Label();
    Label labelNumId = new Label();
    /**
     * Occupies the whole result area and carries the mode checkboxes, the menu button and the help
     * panel; setVisibleResult hides it while results are shown.
     */
    Panel panelCache = new Panel();
    Button buttonReset = new Button();
    Font f1 = new Font("Monospaced", Font.PLAIN, 13);
    Font f2 = new Font("Monospaced", Font.BOLD, 8);
    Font f3 = new Font("Monospaced", Font.PLAIN, 7);
    Font f4 = new Font("Monospaced", Font.PLAIN, 6);
    Font f5 = new Font("Monospaced", Font.BOLD, 9);
    Panel panelComplet = new Panel();
    ScrollPane scrollPane1 = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
    CardLayout cardLayout1 = new CardLayout();
    ScrollPane scrollPaneInfo = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    CheckboxGroup checkboxGroup1 = new CheckboxGroup();
    Checkbox cbElemSepar = new Checkbox();
    Checkbox cbProdComp = new Checkbox();
    Button buttonImp = new Button();

    // Panel de menu de départ
    FP panelMain;
    Button buttonMenu = new Button();

    // Panel aide
    PanelHelp panelHelpInfo;
    Label labelDim = new Label();
    Label labelEncombTeteActL2 = new Label();

    // Get a parameter value

    public String getParameter(String key, String def) {
        return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
    }

    // Initialiser l'applet

    public void init() {
        try {
            // Placer l'initialisation de le partie ici
            System.out.println("Initialisation...");
            jbInit();
            System.out.println("Chargement des données...");
            loadData();
            System.out.println("Initialisation Menu");
            panelMain = new FP(this, toolsRec, imgMainPage, logo, 1);
            System.out.println("Initialisation Aide en ligne");
            panelHelpInfo = new PanelHelp(helpImgInfo);
            // Index 0 keeps the help panel above the checkboxes and the menu button already placed
            // in panelCache.
            panelCache.add(panelHelpInfo, 0);
            panelHelpInfo.setLocation(645, 3);
            // Added at index 0 so the start menu covers the whole selection screen until InitMenu
            // hides it.
            add(panelMain, 0);
            initView();
            initValue();
            searchProduit();
            searchContact();
            // preloadFrame was opened by preload() inside loadData and stays on screen until every
            // search has run once.
            preloadFrame.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Initialiser le composant
    private void jbInit() throws Exception {
        // A null layout means each component is placed only by the setBounds calls below, so the
        // painted frames in paint depend on these exact coordinates.
        setLayout(null);
        labelCorps.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        labelCorps.setText("Corps");
        labelCorps.setBounds(new Rectangle(10, 20, 137, 17));
        labelMatiere.setText("Matière");
        labelMatiere.setBounds(new Rectangle(31, 40, 88, 17));
        labelMatiere.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                labelMatiere_mouseClicked(e);
            }
        });
        labelEC.setAlignment(Label.RIGHT);
        labelEC.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        labelEC.setText("Entrée de câbles");
        labelEC.setBounds(new Rectangle(10, 381, 104, 17));
        labelIP.setText("IP");
        labelIP.setBounds(new Rectangle(128, 40, 50, 17));
        labelTeteAct.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        labelTeteAct.setText("Têtes et actionneurs");
        labelTeteAct.setBounds(new Rectangle(10, 140, 174, 17));
        labelMouvement.setText("Mouvement");
        labelMouvement.setBounds(new Rectangle(31, 160, 134, 17));
        labelTypeAct.setText("Type actionneurs");
        labelTypeAct.setBounds(new Rectangle(31, 241, 270, 17));
        labelVitAtt.setText("Vitesse d'attaque max.");
        labelVitAtt.setBounds(new Rectangle(31, 202, 182, 17));
        labelAppAtt.setText("Appareil pour attaque");
        labelAppAtt.setBounds(new Rectangle(163, 159, 193, 17));
        comboIP.setBounds(new Rectangle(127, 55, 63, 20));
        // Each Combo reports a change through its own adapter class, which calls the matching
        // comboXXX_dataChanged handler.
        comboIP.addchangeComboSelectListener(new LS_comboIP_changeComboSelectAdapter(this));
        scrollPaneCorps.setBounds(new Rectangle(436, 17, 305, 112));
        comboMat.setBounds(new Rectangle(31, 55, 88, 20));
        comboMat.addchangeComboSelectListener(new LS_comboMat_changeComboSelectAdapter(this));
        comboDim.setBounds(new Rectangle(31, 95, 88, 20));
        comboDim.addchangeComboSelectListener(new LS_comboDim_changeComboSelectAdapter(this));
        panelCorps.setBackground(Color.white);
        panelCorps.setLayout(null);
        comboMVT.setBounds(new Rectangle(31, 176, 113, 20));
        comboMVT.addchangeComboSelectListener(new LS_comboMVT_changeComboSelectAdapter(this));
        comboVATT.setBounds(new Rectangle(31, 217, 79, 20));
        comboVATT.addchangeComboSelectListener(new LS_comboVATT_changeComboSelectAdapter(this));
        comboAPA.setBounds(new Rectangle(163, 176, 267, 20));
        comboAPA.addchangeComboSelectListener(new LS_comboAPA_changeComboSelectAdapter(this));
        comboACT.setBounds(new Rectangle(31, 258, 300, 20));
        comboACT.addchangeComboSelectListener(new LS_comboACT_changeComboSelectAdapter(this));
        comboCA.setBounds(new Rectangle(31, 340, 260, 20));
        comboCA.addchangeComboSelectListener(new LS_comboCA_changeComboSelectAdapter(this));
        comboCONT.setBounds(new Rectangle(296, 340, 136, 20));
        comboCONT.addchangeComboSelectListener(new LS_comboCONT_changeComboSelectAdapter(this));
        comboMPO.setBounds(new Rectangle(198, 55, 116, 20));
        comboMPO.addchangeComboSelectListener(new LS_comboMPO_changeComboSelectAdapter(this));
        comboEMA.setBounds(new Rectangle(218, 217, 88, 20));
        comboEMA.addchangeComboSelectListener(new LS_comboEMA_changeComboSelectAdapter(this));
        scrollPaneHead.setBounds(new Rectangle(436, 138, 305, 154));
        panelHead.setBackground(Color.white);
        // Moving the pointer onto the head panel clears the hint through setInfo with empty text.
        panelHead.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                panelHead_mouseEntered(e);
            }
        });
        panelHead.setLayout(null);
        scrollbar1.setBounds(new Rectangle(741, 136, 16, 154));
        scrollbar1.addAdjustmentListener(new LS_scrollbar1_AdjustmentAdapter(this));
        this.setBackground(Color.white);
        labelBlocContact.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        labelBlocContact.setText("Bloc de contacts");
        labelBlocContact.setBounds(new Rectangle(10, 304, 186, 17));
        labelContAction.setText("Contact à action");
        labelContAction.setBounds(new Rectangle(31, 324, 211, 17));
        labelContacts.setText("Contacts");
        labelContacts.setBounds(new Rectangle(296, 324, 136, 17));
        labelPositivite.setText("Positivité produit complet");
        labelPositivite.setBounds(new Rectangle(198, 40, 229, 17));
        labelEffort.setText("Effort d'actionnement min.");
        labelEffort.setBounds(new Rectangle(218, 202, 194, 17));
        scrollPaneContact.setBounds(new Rectangle(436, 301, 305, 72));
        panelContact.setBackground(Color.white);
        panelContact.setLayout(null);
        myHint.setVisible(false);
        choiceEC.setBounds(new Rectangle(122, 377, 347, 21));
        choiceEC.addItemListener(new LS_choiceEC_itemAdapter(this));
        labelEncombrements.setAlignment(Label.CENTER);
        labelEncombrements.setBackground(Color.white);
        labelEncombrements.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        labelEncombrements.setText("Encombrements");
        labelEncombrements.setBounds(new Rectangle(615, 404, 159, 17));
        labelDiag.setAlignment(Label.CENTER);
        labelDiag.setBackground(Color.white);
        labelDiag.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        labelDiag.setText("Diagramme");
        labelDiag.setBounds(new Rectangle(608, 506, 167, 17));
        labelEncomCorps.setAlignment(Label.CENTER);
        labelEncomCorps.setBackground(Color.white);
        labelEncomCorps.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelEncomCorps.setText("Corps");
        labelEncomCorps.setBounds(new Rectangle(626, 433, 72, 17));
        labelEncombTeteActL1.setAlignment(Label.CENTER);
        labelEncombTeteActL1.setBackground(Color.white);
        labelEncombTeteActL1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelEncombTeteActL1.setText("Tête +");
        labelEncombTeteActL1.setBounds(new Rectangle(702, 420, 67, 17));
        labelDes.setBackground(Color.white);
        labelDes.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelDes.setText("Désignation");
        labelDes.setBounds(new Rectangle(103, 404, 96, 13));
        labelType.setBackground(Color.white);
        labelType.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelType.setText("Type");
        labelType.setBounds(new Rectangle(425, 404, 42, 13));
        labelNumId.setBackground(Color.white);
        labelNumId.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelNumId.setText("Numéro identification");
        labelNumId.setBounds(new Rectangle(481, 404, 115, 13));
        // These bounds overlap the result labels, the dimension labels and scrollPaneInfo, which
        // is why panelCache has to be hidden when a result is displayed.
        panelCache.setBounds(new Rectangle(5, 400, 779, 181));
        panelCache.setLayout(null);
        buttonReset.setLabel("Réinitialiser");
        buttonReset.setBounds(new Rectangle(650, 376, 105, 22));
        buttonReset.addActionListener(new LS_buttonReset_actionAdapter(this));
        panelComplet.setLayout(null);
        scrollPane1.setBackground(Color.white);
        scrollPane1.setBounds(new Rectangle(436, 16, 305, 278));
        scrollPaneInfo.setBounds(new Rectangle(87, 419, 518, 141));
        // Sharing one CheckboxGroup makes the two mode checkboxes exclusive; each one's item
        // listener switches modeComplet.
        cbElemSepar.setCheckboxGroup(checkboxGroup1);
        cbElemSepar.setLabel("Mode : Eléments séparés");
        cbElemSepar.setState(true);
        cbElemSepar.setBounds(new Rectangle(303, 55, 172, 25));
        cbElemSepar.addItemListener(new LS_cbElemSepar_itemAdapter(this));
        cbProdComp.setCheckboxGroup(checkboxGroup1);
        cbProdComp.setLabel("Mode : Produits complets");
        cbProdComp.setBounds(new Rectangle(303, 75, 172, 25));
        cbProdComp.addItemListener(new LS_cbProdComp_itemAdapter(this));
        buttonImp.setLabel("Imprimer");
        // Stays hidden until setVisibleResult(true) after a full result is built.
        buttonImp.setVisible(false);
        buttonImp.setBounds(new Rectangle(486, 378, 85, 18));
        buttonImp.addActionListener(new LS_buttonImp_actionAdapter(this));
        buttonMenu.setLabel("Retour menu");
        buttonMenu.setBounds(new Rectangle(303, 105, 172, 20));
        buttonMenu.addActionListener(new LS_buttonMenu_actionAdapter(this));
        labelDim.setText("Largeur du boitier");
        labelDim.setBounds(new Rectangle(31, 79, 150, 17));
        labelEncombTeteActL2.setAlignment(Label.CENTER);
        labelEncombTeteActL2.setBackground(Color.white);
        labelEncombTeteActL2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        labelEncombTeteActL2.setText("Actionneur");
        labelEncombTeteActL2.setBounds(new Rectangle(702, 433, 67, 17));
        // Components added with a null index go behind those already present; components added
        // with index 0, used below for panels, combos and the hint, go to the front of the
        // stacking order.
        this.add(labelTeteAct, null);
        this.add(labelMatiere, null);
        this.add(labelMouvement, null);
        this.add(labelVitAtt, null);
        this.add(labelTypeAct, null);
        this.add(labelContacts, null);
        this.add(labelContAction, null);
        this.add(labelCorps, null);
        this.add(labelBlocContact, null);
        this.add(scrollPaneContact, null);
        this.add(scrollPaneHead, null);
        this.add(scrollPaneCorps, null);
        this.add(scrollbar1, null);
        scrollPaneCorps.add(panelCorps, null);
        scrollPaneHead.add(panelHead, null);
        scrollPaneContact.add(panelContact, null);
        this.add(labelEC, null);
        panelCache.add(cbElemSepar, null);
        panelCache.add(cbProdComp, null);
        panelCache.add(buttonMenu, null);
        this.add(labelEncomCorps, null);
        this.add(labelEncombTeteActL2, null);
        this.add(labelEncombTeteActL1, null);
        this.add(labelDiag, null);
        this.add(labelType, null);
        this.add(labelDes, null);
        this.add(scrollPaneInfo, null);
        this.add(labelNumId, null);
        // scrollPane1 shares its area with scrollPaneCorps and scrollPaneHead; initView shows
        // either scrollPane1 or the other two, never both.
        this.add(scrollPane1, 0);
        scrollPane1.add(panelComplet, null);
        scrollPaneInfo.add(panelInfoNom, null);
        // panelCache is put in front so it hides the result area until setVisibleResult(false) is
        // undone.
        this.add(panelCache, 0);
        this.add(myHint, 0);
        // Each Combo goes to the front so that, once opened, it paints over the labels and panels
        // below it.
        this.add(comboCA, 0);
        this.add(comboCONT, 0);
        this.add(comboACT, 0);
        this.add(comboVATT, 0);
        this.add(comboMVT, 0);
        this.add(comboDim, 0);
        this.add(comboMat, 0);
        this.add(buttonReset, null);
        this.add(buttonImp, null);
        this.add(labelDim, null);
        this.add(choiceEC, null);
        this.add(labelEncombrements, null);
        this.add(labelPositivite, null);
        this.add(comboMPO, 0);
        this.add(comboIP, 0);
        this.add(labelIP, null);
        this.add(labelEffort, null);
        this.add(comboEMA, 0);
        this.add(labelAppAtt, null);
        this.add(comboAPA, 0);
    }

    // Demarrer l'applet

    public void start() {
    }

    // Arrêter l'applet

    public void stop() {
    }

    // Détruire l'applet

    public void destroy() {
    }

    // Obtenenir les informations sur l'applet

    public String getAppletInfo() {
        return "Information applet";
    }

    // Obtenir les informations sur le paramètre

    public String[][] getParameterInfo() {
        return null;
    }

    // Methode principale

    public static void main(String[] args) {
        // Builds the applet inside a Frame when run as a program; AppletHeightPrint is changed
        // before any drawing uses it.
        LS applet = new LS();
        AppletHeightPrint = 0;
        applet.isStandalone = true;
        // Anonymous Frame: closing it ends the JVM, and its paint fills the whole frame with the
        // system control colour.
        Frame frame = new Frame() {
            protected void processWindowEvent(WindowEvent e) {
                super.processWindowEvent(e);
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    System.exit(0);
                }
            }

            public void paint(Graphics g) {
                Shape shap = g.getClip();
                // The clip is lifted only for the fill and restored right after, so later painting
                // keeps its normal clip.
                g.setClip(null);
                Rectangle r = getBounds();
                g.setColor(SystemColor.control);
                g.fillRect(0, 0, r.width, r.height);
                g.setClip(shap);
            }
        };
        frame.setTitle("Limit Switches");
        frame.add(applet, BorderLayout.CENTER);
        // init runs before the frame is shown, so the preload window and all data loading happen
        // while the frame is still hidden.
        applet.init();
        applet.start();
        frame.setSize(792, 600);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame; on a 1280 by 1024 screen the 792 by 600 frame goes to (244, 212).
        frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
        frame.setResizable(false);
        frame.setVisible(true);
    }

    /**
     * Applies the language column posL to every static label and rebuilds the fixed combos;
     * InitMenu calls it again so a new posL takes effect. The VATT and EMA combos are filled in
     * initView instead, because their entries depend on the mode.
     */
    private void initValue() {
        // Reset Valeur Libellé

        labelCorps.setText(LibelleSEL[0][posL]);
        labelMatiere.setText(LibelleSEL[1][posL]);
        labelIP.setText(LibelleSEL[2][posL]);
        labelPositivite.setText(LibelleSEL[3][posL]);
        labelDim.setText(LibelleSEL[4][posL]);
        labelTeteAct.setText(LibelleSEL[5][posL]);
        labelMouvement.setText(LibelleSEL[6][posL]);
        labelAppAtt.setText(LibelleSEL[7][posL]);
        labelVitAtt.setText(LibelleSEL[8][posL]);
        labelEffort.setText(LibelleSEL[9][posL]);
        labelTypeAct.setText(LibelleSEL[10][posL]);
        labelBlocContact.setText(LibelleSEL[11][posL]);
        labelContAction.setText(LibelleSEL[12][posL]);
        labelContacts.setText(LibelleSEL[13][posL]);
        labelEC.setText(LibelleSEL[14][posL]);
        labelEncombrements.setText(LibelleSEL[16][posL]);
        labelEncomCorps.setText(LibelleSEL[0][posL]);
        labelEncombTeteActL1.setText(LibelleSEL[31][posL] + " +");
        labelEncombTeteActL2.setText(LibelleSEL[32][posL]);
        labelDiag.setText(LibelleSEL[18][posL]);
        labelDes.setText(LibelleSEL[19][posL]);
        labelType.setText(LibelleSEL[20][posL]);
        labelNumId.setText(LibelleSEL[21][posL]);
        buttonImp.setLabel(LibelleSEL[81][posL]);
        buttonReset.setLabel(LibelleSEL[22][posL]);
        cbElemSepar.setLabel(LibelleSEL[23][posL]);
        cbProdComp.setLabel(LibelleSEL[24][posL]);
        buttonMenu.setLabel(LibelleSEL[25][posL]);
        comboMat.reset();
        // Every combo starts with a "-" entry selected; the comboAll loops skip the "-" code (and
        // -1 for VATT and EMA), so that entry is never greyed out.
        comboMat.addItem("-", LibelleSEL[40][posL], true);
        // Material codes are compared with Corps.Matiere in searchProduit and comboAll.
        comboMat.addItem("P", LibelleSEL[41][posL], false);
        comboMat.addItem("M", LibelleSEL[42][posL], false);

        comboIP.reset();
        comboIP.addItem("-", LibelleSEL[43][posL], true);
        // IP codes are compared with Corps.IP.
        comboIP.addItem("65", "65", false);
        comboIP.addItem("66", "66", false);

        comboDim.reset();
        comboDim.addItem("-", LibelleSEL[40][posL], true);
        // These codes are compared with Corps.PreCodeType; the text after each code is only what
        // the user sees.
        comboDim.addItem("LS3", "30 mm", false);
        comboDim.addItem("LS4", "40 mm", false);
        comboDim.addItem("LS6", "60 mm", false);

        comboCA.reset();
        comboCA.addItem("-", LibelleSEL[40][posL], true);
        // A CA code is compared with the first character of a Contact code, so "B" matches the B11
        // and B02 contacts.
        comboCA.addItem("B", LibelleSEL[65][posL], false);
        comboCA.addItem("L", LibelleSEL[66][posL], false);
        comboCA.addItem("D", LibelleSEL[67][posL], false);
        comboCA.addItem("C", LibelleSEL[68][posL], false);

        comboCONT.reset();
        comboCONT.addItem("-", LibelleSEL[43][posL], true);
        // A CONT code is compared with characters 1 and 2 of a Contact code, so "02" matches B02
        // and L02.
        comboCONT.addItem("11", LibelleSEL[69][posL], false);
        comboCONT.addItem("02", LibelleSEL[70][posL], false);
        comboCONT.addItem("20", LibelleSEL[71][posL], false);

        comboMPO.reset();
        comboMPO.addItem("-", LibelleSEL[62][posL], true);
        // MPO has a single active value: "1" keeps only heads and contacts whose MPO flag is true.
        comboMPO.addItem("1", LibelleSEL[63][posL], false);

        comboMVT.reset();
        comboMVT.addItem("-", LibelleSEL[43][posL], true);
        comboMVT.addItem("0", LibelleSEL[44][posL], false);
        comboMVT.addItem("1", LibelleSEL[45][posL], false);
        comboMVT.addItem("2", LibelleSEL[46][posL], false);

        comboAPA.reset();
        comboAPA.addItem("-", LibelleSEL[43][posL], true);
        comboAPA.addItem("0", LibelleSEL[47][posL], false);
        comboAPA.addItem("1", LibelleSEL[48][posL], false);
        comboAPA.addItem("2", LibelleSEL[49][posL], false);
        comboAPA.addItem("3", LibelleSEL[50][posL], false);

        comboACT.reset();
        comboACT.addItem("-", LibelleSEL[43][posL], true);
        // Entry order here sets the display order and does not follow the numeric codes, which are
        // compared as text with HeadAct.typeAct.
        comboACT.addItem("1", LibelleSEL[51][posL], false);
        comboACT.addItem("8", LibelleSEL[52][posL], false);
        comboACT.addItem("4", LibelleSEL[53][posL], false);
        comboACT.addItem("9", LibelleSEL[54][posL], false);
        comboACT.addItem("11", LibelleSEL[55][posL], false);
        comboACT.addItem("10", LibelleSEL[56][posL], false);
        comboACT.addItem("3", LibelleSEL[57][posL], false);
        comboACT.addItem("2", LibelleSEL[58][posL], false);
        comboACT.addItem("7", LibelleSEL[59][posL], false);
        comboACT.addItem("5", LibelleSEL[60][posL], false);
        comboACT.addItem("6", LibelleSEL[61][posL], false);

        // panelHelpInfo must already exist, which is why init creates it before calling initValue.
        panelHelpInfo.initLabel();
    }

    /**
     * Loads all images and tables in dependency order: Corps before ProductComplet (which reads
     * Corps.Libelle), PhotoProduit before ProductComplet, and every table before the searches.
     * Each table follows the same parse pattern, and each image batch is followed by a tracker
     * wait.
     */
    private void loadData() {
        // These two images are waited for before anything else so that preload() can show them
        // while the rest loads.
        preloadImage = loadImage("Data/Photos/present.jpg");
        animImage = loadImage("Data/Photos/anim.gif");
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        preload();
        // Chargement images générales
        toolsRec = loadImage("Data/Photos/toolsRec.gif");
        imgMainPage = loadImage("Data/Photos/imgMP.jpg");
        logo = loadImage("Data/Photos/ABB_Logo.gif");
        helpImgInfo = loadImage("Data/Photos/info.gif");

        // Photos Caract
        CourbeG = loadImage("Data/Photos/Caract/CourbeG.gif");
        CourbeD = loadImage("Data/Photos/Caract/CourbeD.gif");
        // imageMouv is only a source for the mouvImg slices below and is not kept in a field.
        Image imageMouv = loadImage("Data/Photos/mouv.gif");
        NoPhoto = loadImage("Data/Photos/nophoto.gif");
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }

        // Chargement photos générales
        System.out.println("Chargement photos générales...");
        // Each slice is 40 pixels high and taken at a fixed x offset and width inside mouv.gif;
        // cropImage waits for each crop before returning.
        mouvImg[0] = cropImage(imageMouv, 0, 0, 30, 40);
        mouvImg[1] = cropImage(imageMouv, 30, 0, 47, 40);
        mouvImg[2] = cropImage(imageMouv, 77, 0, 40, 40);
        mouvImg[3] = cropImage(imageMouv, 121, 0, 42, 40);
        mouvImg[4] = cropImage(imageMouv, 163, 0, 34, 40);
        mouvImg[5] = cropImage(imageMouv, 197, 0, 38, 40);
        mouvImg[6] = cropImage(imageMouv, 235, 0, 34, 40);
        mouvImg[7] = cropImage(imageMouv, 269, 0, 43, 40);
        mouvImg[8] = cropImage(imageMouv, 312, 0, 32, 40);
        mouvImg[9] = cropImage(imageMouv, 344, 0, 42, 40);
        mouvImg[10] = cropImage(imageMouv, 389, 0, 38, 40);
        ra3 = loadImage("Data/Photos/Caract/ra3.gif");
        ra4 = loadImage("Data/Photos/Caract/ra4.gif");
        ra46 = loadImage("Data/Photos/Caract/ra46.gif");
        ot34 = loadImage("Data/Photos/Caract/ot34.gif");
        ot46 = loadImage("Data/Photos/Caract/ot46.gif");
        sm46 = loadImage("Data/Photos/Caract/sm46.gif");
        flecheImg = loadImage("Data/Photos/fleche.gif");
        DiagrammesIMG = loadImage("Data/Photos/Diagrammes/diag.gif");
        CompletIMG = loadImage("Data/Photos/Complet/tous.gif");
        InfoDiag = loadImage("Data/Photos/infoDiag.gif");
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }

        // Every combo gets the same arrow image once it has loaded.
        comboACT.setIcon(flecheImg);
        comboVATT.setIcon(flecheImg);
        comboMVT.setIcon(flecheImg);
        comboAPA.setIcon(flecheImg);
        comboCONT.setIcon(flecheImg);
        comboCA.setIcon(flecheImg);
        comboMPO.setIcon(flecheImg);
        comboIP.setIcon(flecheImg);
        comboMat.setIcon(flecheImg);
        comboDim.setIcon(flecheImg);
        comboEMA.setIcon(flecheImg);

        // Récupération des libellés
        String tab;
        byte[] inTab;
        StringTokenizer rec, ligne;
        int i, j, len, l_NbrLigne;
        DataInputStream DIS;
        InputStream fis;
        System.out.println("Création des différents composants ...");

        // Recuperation et traitement des libelles des Menu de filtre
        try {
            // Every CSV block reads the whole resource into memory: available() gives the buffer
            // length, readFully fills it, and the catch prints the error and carries on with a
            // two-byte array.
            fis = LS.class.getResourceAsStream("Data/LibelleMP.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Libelle Main Page");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        // Lines are split on carriage return only; the trim on each line removes the line feed
        // that follows it in CRLF files and any surrounding spaces.
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        // One row per line and nbLang columns; the fields of a line fill columns from 0 in order.
        LibelleFP = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            // StringTokenizer drops empty tokens, so two adjacent semicolons do not produce an
            // empty column; the fields after them move one column to the left.
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleFP[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés chargés ...");

        // Recuperation et traitement des libelles
        try {
            fis = LS.class.getResourceAsStream("Data/LibelleSel.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Libelle");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleSEL = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleSEL[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés Main Page chargés ...");

        // Recuperation et traitement des libelles
        try {
            fis = LS.class.getResourceAsStream("Data/LibelleCar.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Libelle General data");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleCAR = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleCAR[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés caractéristiques générales chargés ...");
        // Recuperation et traitement des libelles
        try {
            fis = LS.class.getResourceAsStream("Data/LibelleDroits.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Libelle Avertissements");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleDROITS = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleDROITS[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés copyright chargés ...");

        // Recuperation et traitement des libelles
        try {
            fis = LS.class.getResourceAsStream("Data/Help.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données aide en ligne");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleHELP = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleHELP[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés aides en ligne chargés ...");

        try {
            fis = LS.class.getResourceAsStream("Data/LibelleTeteAct.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données LibelleTeteAct");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleHEADACT = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleHEADACT[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés têtes  actionneurs chargés ...");

        // Chargement et traitement table des libelles InfoCorps
        try {
            fis = LS.class.getResourceAsStream("Data/InfoCorps.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données InfoCorps");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        InfoCorps = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                InfoCorps[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés corps chargés ...");

        // Chargement et traitement table des libelles InfoEntreCable
        try {
            fis = LS.class.getResourceAsStream("Data/LibelleEntreCable.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données LibelleEntreCable");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        LibelleEntreCable = new String[l_NbrLigne][nbLang];
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            j = 0;
            while (ligne.hasMoreTokens()) {
                LibelleEntreCable[i][j] = ligne.nextToken();
                j = j + 1;
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Libellés entrées de câbles chargés ...");

        // Chargement et traitement CorpsTable
        try {
            fis = LS.class.getResourceAsStream("Data/Corps.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Corps");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        // Each Corps.csv line holds, in this order, the code, a text, an integer, a flag where "1"
        // means true, three texts and a photo file name; the column order must match the Corps
        // constructor.
        CorpsTable = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            String CodeI = ligne.nextToken();
            CorpsTable.put(
                CodeI,
                new Corps(
                    this,
                    CodeI,
                    ligne.nextToken(),
                    Integer.valueOf(ligne.nextToken()).intValue(),
                    ligne.nextToken().equals("1"),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    loadImage("Data/Photos/" + ligne.nextToken())));
            ligne = null;
        }
        rec = null;
        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Libellés info corps chargés ...");

        // Création des images de sélection
        Enumeration corpsEnum = CorpsTable.elements();
        Corps tempo;
        while (corpsEnum.hasMoreElements()) {
            tempo = (Corps) corpsEnum.nextElement();
            // Each Corps gets dim() and then a highlighted copy of PhotoSel; the copy needs real
            // pixel sizes, which is why the tracker wait above comes first.
            tempo.dim();
            // The red and green channels are raised by 20 and blue by 80; see makeHightLight for
            // the clamping.
            tempo.PhotoSelEntered = makeHightLight(tempo.PhotoSel, tempo.PhotoSel.getWidth(this), tempo.PhotoSel.getHeight(this), 20, 20, 80);
            tracker.addImage(tempo.PhotoSelEntered, 0);
        }

        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Images sel chargés ...");

        // Chargemetn et traitement
        try {
            fis = LS.class.getResourceAsStream("Data/TetesAct.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données TêtesAct");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        TeteActTable = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            String code = ligne.nextToken();
            // TetesAct.csv gives the code, an integer, six texts, a "1" flag, three texts, a
            // second "1" flag, two texts and an image name under Data/Photos/TetesAct/, in the
            // order of the HeadAct constructor.
            TeteActTable.put(
                code,
                new HeadAct(
                    this,
                    code,
                    Integer.valueOf(ligne.nextToken()).intValue(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken().equals("1"),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    ligne.nextToken().equals("1"),
                    ligne.nextToken(),
                    ligne.nextToken(),
                    loadImage("Data/Photos/TetesAct/" + ligne.nextToken())));
            ligne = null;
        }
        rec = null;
        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Têtes + actionneurs chargés ...");

        // Création des images de sélection
        Enumeration teteEnum = TeteActTable.elements();
        HeadAct tempoHead;
        while (teteEnum.hasMoreElements()) {
            tempoHead = (HeadAct) teteEnum.nextElement();
            tempoHead.PhotoSelEntered =
                makeHightLight(tempoHead.PhotoSel, tempoHead.PhotoSel.getWidth(this), tempoHead.PhotoSel.getHeight(this), 20, 20, 80);
            tracker.addImage(tempoHead.PhotoSelEntered, 0);
        }

        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Images sel têtes+actionneurs chargés ...");

        // Chargemetn et traitement
        try {
            fis = LS.class.getResourceAsStream("Data/EntreCable.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données Entrées de câble");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        ECTable = new Vector(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            String CodeI = ligne.nextToken();
            // Unlike the other tables, the second field is passed as an Integer object, not an
            // int.
            ECTable.addElement(new EC(CodeI, Integer.valueOf(ligne.nextToken()), ligne.nextToken(), ligne.nextToken()));
            ligne = null;
        }
        rec = null;
        System.out.println("Entrées de câbles chargés ...");

        // Chargemetn et traitement Table de correspondance Entrée de câble
        try {
            fis = LS.class.getResourceAsStream("Data/CorrespEC.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données CorrespEC");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        CorrespEC = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            // Each line needs at least two fields; the first becomes the key and the second the
            // value.
            CorrespEC.put(ligne.nextToken(), ligne.nextToken());
            ligne = null;
        }
        rec = null;
        System.out.println("Correspondances chargés ...");

        // Chargemetn et traitement
        try {
            fis = LS.class.getResourceAsStream("Data/BlocContacts.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données BlocsContacts");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        BlocContactTable = new Vector(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            BlocContactTable.addElement(
                new BlocContactRef(ligne.nextToken(), ligne.nextToken(), ligne.nextToken(), ligne.nextToken()));
            ligne = null;
        }
        rec = null;
        System.out.println("Blocs contacts chargés ...");

        // Chargement et traitement table des photos produits
        try {
            fis = LS.class.getResourceAsStream("Data/ListePhoto.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données ListePhoto");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        PhotoProduit = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            String code = ligne.nextToken();
            // The dimension image comes from its own file, while the product photo is cut from the
            // shared CompletIMG sheet.
            Image imgEncomb = loadImage("Data/Photos/Encombrement/" + ligne.nextToken());
            int x = Integer.valueOf(ligne.nextToken()).intValue();
            int y = Integer.valueOf(ligne.nextToken()).intValue();
            int w = Integer.valueOf(ligne.nextToken()).intValue();
            // The crop always reaches the bottom of a 120-pixel band: a line with y 20 gives a
            // crop 100 pixels high and w pixels wide.
            PhotoProduit.put(code, new Produit(cropImage(CompletIMG, x, y, w, 120 - y), imgEncomb));
            ligne = null;
        }
        rec = null;
        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Photos produits chargés ...");

        // Chargement et traitement table des schemas corps
        try {
            fis = LS.class.getResourceAsStream("Data/SchemaCorps.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données SchemaCorps");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        SchemaCorpsTable = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            // Two fields per line: the schema key and an image name under
            // Data/Photos/Encombrement/.
            SchemaCorpsTable.put(ligne.nextToken(), new SchemaCorps(loadImage("Data/Photos/Encombrement/" + ligne.nextToken())));
            ligne = null;
        }
        rec = null;
        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Schémas chargés ...");

        // Chargemetn et traitement Table des références têtes

        try {
            fis = LS.class.getResourceAsStream("Data/RefTete.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données RefTete");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }
        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();
        RefHeadTable = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            // Each line gives the key, then the RefProduit's first text, its integer, and a second
            // text.
            RefHeadTable.put(
                ligne.nextToken(),
                new RefProduit(ligne.nextToken(), Integer.valueOf(ligne.nextToken()).intValue(), ligne.nextToken()));
            ligne = null;
        }
        rec = null;
        System.out.println("Références têtes chargés ...");

        // Chargemetn et traitement Table des références actionneurs
        try {
            fis = LS.class.getResourceAsStream("Data/RefAct.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données RefAct");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }
        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();
        RefActTable = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            RefActTable.put(
                ligne.nextToken(),
                new RefProduit(ligne.nextToken(), Integer.valueOf(ligne.nextToken()).intValue(), ligne.nextToken()));
            ligne = null;
        }
        rec = null;
        System.out.println("Références Actionneurs chargés ...");

        // Chargemetn et traitement Table de correspondance produits complets

        try {
            fis = LS.class.getResourceAsStream("Data/Correspondance.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();

        } catch (Exception mue) {
            System.out.println("Erreur sur données Correspondance");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }
        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();
        ProductComplet = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);

            String CodeCorps = ligne.nextToken();
            String CodeHeadAct = ligne.nextToken();
            String CodePhoto = ligne.nextToken();
            String CodeEncomb = ligne.nextToken();
            // Every Correspondance.csv line must name a corps present in CorpsTable and a photo
            // present in PhotoProduit, or the casts and field reads here throw.
            String Libelle = ((Corps) CorpsTable.get(CodeCorps)).Libelle;

            Produit tempoProd = (Produit) PhotoProduit.get(CodePhoto);
            // A width of -1 after cropping means the crop has no known size, and NoPhoto is used
            // in its place.
            if (tempoProd.imageProduit.getWidth(this) == -1) {
                // The key is the two codes simply joined: corps "A" with head "B12" gives "AB12",
                // the same string posComplet and makeResult rebuild for lookups.
                ProductComplet.put(
                    CodeCorps + CodeHeadAct,
                    new PComplet(this, CodeCorps, CodeHeadAct, CodePhoto, Libelle, true, NoPhoto, CodeEncomb));
            } else {
                ProductComplet.put(
                    CodeCorps + CodeHeadAct,
                    new PComplet(this,
                        CodeCorps,
                        CodeHeadAct,
                        CodePhoto,
                        Libelle,
                        true,
                        tempoProd.imageProduit,
                        CodeEncomb));
            }
            ligne = null;
        }
        rec = null;
        System.out.println("Création produits complets terminée ...");

        // FIN Création Produits Complets

        // Création des images de sélection
        Enumeration productEnum = ProductComplet.elements();
        PComplet tempoPComplet;
        while (productEnum.hasMoreElements()) {
            tempoPComplet = (PComplet) productEnum.nextElement();
            // Same dim and highlight steps as for Corps, applied to the PhotoSel of each complete
            // product.
            tempoPComplet.dim();
            tempoPComplet.PhotoSelEntered =
                makeHightLight(
                    tempoPComplet.PhotoSel,
                    tempoPComplet.PhotoSel.getWidth(this),
                    tempoPComplet.PhotoSel.getHeight(this),
                    20,
                    20,
                    80);
            tracker.addImage(tempoPComplet.PhotoSelEntered, 0);
        }

        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        System.out.println("Création images sélection produits complets terminée ... ...");

        // Chargemetn et traitement Table xyDiag
        try {
            fis = LS.class.getResourceAsStream("Data/xyDiag.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données xyDiag");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        xyDiag = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            // Three fields per line: the diagram code, then x and y parsed as integers.
            xyDiag.put(
                ligne.nextToken(),
                new Point(Integer.valueOf(ligne.nextToken()).intValue(), Integer.valueOf(ligne.nextToken()).intValue()));
            ligne = null;
        }
        rec = null;
        System.out.println("Diagrammes chargés");

        // Chargemetn et traitement Table de correspondance Diagramme

        try {
            fis = LS.class.getResourceAsStream("Data/CorrespDiag.csv");
            len = fis.available();
            inTab = new byte[len];
            DIS = new DataInputStream(fis);
            DIS.readFully(inTab);
            fis.close();
        } catch (Exception mue) {
            System.out.println("Erreur sur données CorrespDiag");
            System.out.println(mue.getMessage());
            inTab = new byte[2];
        }

        tab = new String(inTab);
        rec = new StringTokenizer(tab, "\r", false);
        l_NbrLigne = rec.countTokens();

        CorrespDiag = new Hashtable(l_NbrLigne);
        for (i = 0; i < l_NbrLigne; i++) {
            ligne = new StringTokenizer(rec.nextToken().trim(), ";", false);
            // Key and value are both plain strings; the key is a contact code followed by a head
            // type.
            CorrespDiag.put(ligne.nextToken(), ligne.nextToken());
            ligne = null;
        }
        rec = null;
        System.out.println("Chargement des données terminé ...");

        // The two numbers after each ref equal the LibelleSEL rows initValue uses for that
        // contact's comboCONT entry (69 for "11", 70 for "02", 71 for "20") and comboCA entry (65
        // to 68 for B, L, D, C).
        ContactTable.addElement(
            new Contact(this, "B11", "R1211", 69, 65, true, loadImage("Data/Photos/Contacts/B11.gif")));
        ContactTable.addElement(
            new Contact(this, "D11", "R1411", 69, 67, true, loadImage("Data/Photos/Contacts/D11.gif")));
        ContactTable.addElement(
            new Contact(this, "C11", "R1511", 69, 68, true, loadImage("Data/Photos/Contacts/C11.gif")));
        ContactTable.addElement(
            new Contact(this, "L02", "R1302", 70, 66, true, loadImage("Data/Photos/Contacts/L02.gif")));
        ContactTable.addElement(
            new Contact(this, "L20", "R1320", 71, 66, false, loadImage("Data/Photos/Contacts/L20.gif")));
        ContactTable.addElement(
            new Contact(this, "B02", "R1202", 70, 65, true, loadImage("Data/Photos/Contacts/B02.gif")));

        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }

        // Création des images de sélection
        Enumeration contactEnum = ContactTable.elements();
        // Highlights for the contacts can only be built after the wait above, for the same sizing
        // reason as the other highlights.
        Contact tempoCont;
        while (contactEnum.hasMoreElements()) {
            tempoCont = (Contact) contactEnum.nextElement();
            tempoCont.PhotoSelEntered =
                makeHightLight(tempoCont.PhotoSel, tempoCont.PhotoSel.getWidth(this), tempoCont.PhotoSel.getHeight(this), 20, 20, 80);
            tracker.addImage(tempoCont.PhotoSelEntered, 0);
        }

        // Attendre que toutes les images soient chargées
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
    }
    /**
     * Resolves the name against the class's resource path, registers the image with tracker id 0
     * and returns it at once; callers must wait on the tracker before using its size. If an
     * exception is raised, the name is printed and null is returned.
     */
    private Image loadImage(String name) {
        Image img = null;
        try {
            img = this.getToolkit().getImage(LS.class.getResource(name));
            tracker.addImage(img, 0);
        } catch (Exception err) {
            System.out.println(name);
        }
        return img;
    }

    /**
     * Scans the bloc contacts in file order and stops at the first whose codeI contains codeP and
     * whose numSymb characters 6 to 8 equal the contact code, such as "B11". If nothing matches,
     * rep still holds the last entry scanned; it is null only when the table is empty.
     */
    private BlocContactRef getRefBlocContact(String codeP, String codeContact) {
        BlocContactRef rep = null;
        Enumeration blocEnum = BlocContactTable.elements();
        while (blocEnum.hasMoreElements()) {
            rep = (BlocContactRef) blocEnum.nextElement();
            if (rep.codeI.indexOf(codeP, 0) != -1 && rep.numSymb.substring(6, 9).equals(codeContact)) {
                break;
            }
        }
        return rep;
    }

    /**
     * Reverse lookup from the text shown in choiceEC, in the current language, to the EC code;
     * returns an empty string when no label matches.
     */
    private String getCodeEC(String libelle) {
        String rep = "";
        Enumeration ecEnum = ECTable.elements();
        while (ecEnum.hasMoreElements()) {
            EC tempo = (EC) ecEnum.nextElement();
            if (LibelleEntreCable[tempo.NumLib][posL].equals(libelle)) {
                rep = tempo.Code;
                break;
            }
        }
        return rep;
    }

    /**
     * Returns the ref of the first Contact whose code equals code, for example "R1211" for "B11",
     * or an empty string when none does.
     */
    private String getRefContact(String code) {
        String ref = "";
        Enumeration contactEnum = ContactTable.elements();
        while (contactEnum.hasMoreElements()) {
            Contact tempo = (Contact) contactEnum.nextElement();
            if (tempo.code.equals(code)) {
                ref = tempo.ref;
                break;
            }
        }
        return ref;
    }
    /**
     * Reads every active product-side combo into a criterion, keeps in selectedP each PComplet
     * that passes them all, then redraws the panels for the current mode. A criterion left at its
     * empty string or zero default is not applied.
     */
    public void searchProduit() {
        String critMat = "";
        String critIP = "";
        String critDim = "";
        String critEC = "";
        String critMVT = "";
        float critVATT = 0;
        float critEMA = 0;
        String critAPA = "";
        String critACT = "";
        String critMPO = "";
        PComplet tempo;
        // On remet à 0 le vecteur resultat
        selectedP.removeAllElements();
        if (comboMat.inUse) {
            critMat = comboMat.getSelectCode();
        }
        if (comboIP.inUse) {
            critIP = comboIP.getSelectCode();
        }
        if (comboDim.inUse) {
            critDim = comboDim.getSelectCode();
        }

        if (comboMVT.inUse) {
            critMVT = comboMVT.getSelectCode();
        }

        if (comboVATT.inUse) {
            // The VATT and EMA codes are numeric text and are compared as floats, so "0.5" becomes
            // 0.5f.
            critVATT = Float.valueOf(comboVATT.getSelectCode()).floatValue();
        }
        if (comboEMA.inUse) {
            critEMA = Float.valueOf(comboEMA.getSelectCode()).floatValue();
        }

        if (comboAPA.inUse) {
            critAPA = comboAPA.getSelectCode();
        }

        if (comboACT.inUse) {
            critACT = comboACT.getSelectCode();
        }

        if (comboMPO.inUse) {
            critMPO = comboMPO.getSelectCode();
        }

        // Separate mode also filters on the picked Corps and HeadAct, and lays out Corps and heads
        // in their two panels.
        if (!modeComplet) {
            Enumeration productEnum = ProductComplet.elements();
            while (productEnum.hasMoreElements()) {
                tempo = (PComplet) productEnum.nextElement();
                // On commence par le corps
                // Critére corps
                if (selectedCorps != null && !tempo.CodeCorps.equals(selectedCorps.CodeI)) {
                    continue;
                }

                // A picked head keeps only products whose corps code occurs somewhere in the
                // head's codeCorps text, so one head can fit several Corps.
                if (selectedHead != null && selectedHead.codeCorps.indexOf(tempo.CodeCorps) == -1) {
                    continue;
                }

                if (critMat != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).Matiere.equals(critMat)) {
                    continue;
                }

                if (critIP != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).IP.equals(critIP)) {
                    continue;
                }
                if (critDim != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).PreCodeType.equals(critDim)) {
                    continue;
                }

                // verifTetePComplet rejects heads whose dispoSep is false in separate mode
                // whatever the criteria, so it is only called when a head criterion is set;
                // otherwise such products would drop out even with no head filter.
                if ((critMVT != ""
                    || critAPA != ""
                    || critVATT != 0
                    || critEMA != 0
                    || critACT != ""
                    || critMPO != "")
                    && !verifTetePComplet(critMVT, critAPA, critVATT, critACT, critEMA, critMPO, tempo.CodeHeadAct)) {
                    continue;
                }
                selectedP.addElement(tempo);
            }
            // Positionner dans panelCorps les corps présent
            posCorps();

            // Positionner les têtes disponibles
            posHead(critMVT, critAPA, critVATT, critACT, critEMA, critMPO);

            // Mettre à jour les combos
            comboAll();
            // Génerer le code produit et present
            AffSelection();
        } else {
            // Mode complet
            Enumeration productEnum = ProductComplet.elements();
            while (productEnum.hasMoreElements()) {
                tempo = (PComplet) productEnum.nextElement();

                if (critMat != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).Matiere.equals(critMat)) {
                    continue;
                }

                if (critIP != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).IP.equals(critIP)) {
                    continue;
                }

                if (critDim != "" && !((Corps) CorpsTable.get(tempo.CodeCorps)).PreCodeType.equals(critDim)) {
                    continue;
                }

                if ((critMVT != ""
                    || critAPA != ""
                    || critVATT != 0
                    || critEMA != 0
                    || critACT != ""
                    || critMPO != "")
                    && !verifTetePComplet(critMVT, critAPA, critVATT, critACT, critEMA, critMPO, tempo.CodeHeadAct)) {
                    continue;
                }
                selectedP.addElement(tempo);
            }
            // Products are laid out in scrollPane1 instead of the two separate panels.
            posComplet();
            // Mettre à jour les combos
            comboAll();

            // Génerer le code produit et present
            AffSelection();
        }
        repaint();
    }
    /**
     * Refreshes the combos and the result area without searching again, for a caller that has
     * changed the PComplet selection.
     */
    public void setPComplet() {
        comboAll();
        AffSelection();
    }

    /**
     * Decides whether the HeadAct with code codeTeteAct meets every set head criterion; an unknown
     * code gives false. Example: with critVATT 0.5, a head whose vitesseAttaque text is "1"
     * passes, since 1.0 is at least 0.5.
     */
    boolean verifTetePComplet(
        String critMVT,
        String critAPA,
        float critVATT,
        String critACT,
        float critEMA,
        String critMPO,
        String codeTeteAct) {
        boolean ok = false;

        HeadAct tempoHead = (HeadAct) TeteActTable.get(codeTeteAct);
        if (tempoHead != null) {
            // In separate mode a head that cannot be picked on its own (dispoSep false) never
            // matches.
            if (!modeComplet && !tempoHead.dispoSep) {
                ok = false;
            } else {
                // Each clause is either an unset criterion or a match: MVT, APA and ACT by equal
                // text, VATT as a minimum on vitesseAttaque, EMA through controlEffortMini, and
                // MPO requiring the head's flag to be true exactly when critMPO is "1".
                if ((critMVT == "" || tempoHead.typeMVT.equals(critMVT))
                    && (critVATT == 0 || Float.valueOf(tempoHead.vitesseAttaque).floatValue() >= critVATT)
                    && (critEMA == 0 || controlEffortMini(Float.valueOf(tempoHead.effMini).floatValue(), critEMA))
                    && (critAPA == "" || tempoHead.APA.equals(critAPA))
                    && (critACT == "" || tempoHead.typeAct.equals(critACT))
                    && (critMPO == "" || tempoHead.MPO == critMPO.equals("1"))) {
                    ok = true;
                }
            }
        }
        return ok;
    }

    // Recherche dans la table des contacts
    public void searchContact() {
        String critMPO = "";
        String critCA = "";
        String critCONT = "";

        if (comboMPO.inUse) {
            critMPO = comboMPO.getSelectCode();
        }

        if (comboCA.inUse) {
            critCA = comboCA.getSelectCode();
        }

        if (comboCONT.inUse) {
            critCONT = comboCONT.getSelectCode();
        }

        // Combo des contacts à action
        Enumeration caLabels = comboCA.ListeLabel.elements();
        while (caLabels.hasMoreElements()) {
            ((Label) caLabels.nextElement()).setEnabled(true);
        }

        // Example: with CONT "02" chosen and no contact picked, codeCONT is "02"; B and L stay
        // enabled through B02 and L02, while D and C are greyed out because only D11 and C11 carry
        // those letters.
        if (comboCONT.inUse || selectedContact != null || critMPO != "") {
            String codeCONT = "";
            String codeCA = "";

            // A picked Contact overrides the combos: its code "L02" gives codeCA "L" and codeCONT
            // "02".
            if (selectedContact != null) {// Reprendre le code de la sélection
                codeCONT = selectedContact.code.substring(1, 3);
                codeCA = selectedContact.code.substring(0, 1);
            } else {
                if (comboCONT.inUse) {
                    codeCONT = comboCONT.getSelectCode();
                } // Reprendre le code contact de la combo
            }
            int inx = 0;
            String code;
            boolean ok = false;
            Enumeration caCodes = comboCA.ListeCode.elements();
            while (caCodes.hasMoreElements()) {
                code = (String) caCodes.nextElement();
                ok = false;

                // The "-" entry is skipped but still counted, so inx keeps pointing at the label
                // that belongs to the current code.
                if (code == "-") {
                    inx++;
                    continue;
                }
                Enumeration contactEnum = ContactTable.elements();
                while (contactEnum.hasMoreElements()) {
                    Contact tempoCJ = (Contact) contactEnum.nextElement();
                    // The first character of the contact code is the CA part and characters 1 and
                    // 2 are the CONT part, so "B11" splits into "B" and "11".
                    if (tempoCJ.code.substring(0, 1).equals(code)
                        && (codeCONT == "" || tempoCJ.code.substring(1, 3).equals(codeCONT))
                        && (codeCA == "" || tempoCJ.code.substring(0, 1).equals(codeCA))
                        && (critMPO == "" || tempoCJ.MPO == critMPO.equals("1"))) {
                        ok = true;
                        break;
                    }
                }
                ((Label) comboCA.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
        }
        comboCA.verifUniqueValue();

        Enumeration contLabels = comboCONT.ListeLabel.elements();
        while (contLabels.hasMoreElements()) {
            ((Label) contLabels.nextElement()).setEnabled(true);
        }

        // Mirror of the CA pass, driven this time by the CA combo, the picked Contact or MPO.
        if (comboCA.inUse || selectedContact != null || critMPO != "") {
            String codeCONT = "";
            String codeCA = "";

            if (selectedContact != null) {
                codeCONT = selectedContact.code.substring(1, 3);
                codeCA = selectedContact.code.substring(0, 1);
            } else {
                if (comboCA.inUse) {
                    codeCA = comboCA.getSelectCode();
                }
            }
            int inx = 0;
            String code;
            boolean ok = false;
            Enumeration contCodes = comboCONT.ListeCode.elements();
            while (contCodes.hasMoreElements()) {
                code = (String) contCodes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }
                Enumeration contactEnum = ContactTable.elements();
                while (contactEnum.hasMoreElements()) {
                    Contact tempoCJ = (Contact) contactEnum.nextElement();
                    if ((codeCA == "" || tempoCJ.code.substring(0, 1).equals(codeCA))
                        && tempoCJ.code.substring(1, 3).equals(code)
                        && (codeCONT == "" || tempoCJ.code.substring(1, 3).equals(codeCONT))
                        && (critMPO == "" || tempoCJ.MPO == critMPO.equals("1"))) {
                        ok = true;
                        break;
                    }
                }
                ((Label) comboCONT.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
        }
        comboCONT.verifUniqueValue();
        // Mettre à jour les contacts
        posContacts(critMPO, critCA, critCONT);
        // Generer le code bloc contact
        // Label et Images
        AffSelection();
    }

    /**
     * Reports whether any product-side combo other than current is in use; CA and CONT are not
     * checked because they only filter contacts.
     */
    private boolean otherFilterOn(Combo current) {
        if (comboMat != current && comboMat.inUse) {
            return true;
        }
        if (comboDim != current && comboDim.inUse) {
            return true;
        }
        if (comboIP != current && comboIP.inUse) {
            return true;
        }
        if (comboMPO != current && comboMPO.inUse) {
            return true;
        }
        if (comboMVT != current && comboMVT.inUse) {
            return true;
        }
        if (comboAPA != current && comboAPA.inUse) {
            return true;
        }
        if (comboVATT != current && comboVATT.inUse) {
            return true;
        }
        if (comboEMA != current && comboEMA.inUse) {
            return true;
        }
        if (comboACT != current && comboACT.inUse) {
            return true;
        }
        return false;
    }

    /**
     * For each product-side combo, greys out the entries that no longer lead to any product. A
     * combo is recomputed when it is unused, or when another filter is active and a different
     * combo was changed last. Example: after choosing Material "P", comboMat keeps all its entries
     * while comboIP is narrowed to what the P products allow; a later IP choice then makes
     * comboMat recompute.
     */
    void comboAll() {
        int inx;
        float val;
        String code;
        String critMat = "";
        String critDim = "";
        String critIP = "";
        String critMVT = "";
        String critAPA = "";
        float critVATT = 0;
        float critEMA = 0;
        String critACT = "";
        String critMPO = "";
        boolean ok = false;

        inx = 0;
        if (comboMat.inUse) {
            critMat = comboMat.getSelectCode();
        }
        if (comboDim.inUse) {
            critDim = comboDim.getSelectCode();
        }
        if (comboIP.inUse) {
            critIP = comboIP.getSelectCode();
        }
        if (comboMVT.inUse) {
            critMVT = comboMVT.getSelectCode();
        }
        if (comboAPA.inUse) {
            critAPA = comboAPA.getSelectCode();
        }
        if (comboVATT.inUse) {
            critVATT = Float.valueOf(comboVATT.getSelectCode()).floatValue();
        }
        if (comboEMA.inUse) {
            critEMA = Float.valueOf(comboEMA.getSelectCode()).floatValue();
        }
        if (comboACT.inUse) {
            critACT = comboACT.getSelectCode();
        }
        if (comboMPO.inUse) {
            critMPO = comboMPO.getSelectCode();
        }

        if (!comboMat.inUse
            || (otherFilterOn(comboMat) && lastChangedCombo != null && lastChangedCombo != comboMat)) {
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboMat.ListeCode.elements();
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }
                // On regarde si ce code peut être sélectionnée
                Enumeration selectedEnum = selectedP.elements();
                while (selectedEnum.hasMoreElements()) {
                    PComplet tempo = (PComplet) selectedEnum.nextElement();
                    Corps tempoC = (Corps) CorpsTable.get(tempo.CodeCorps);
                    // An entry stays enabled if some product left in selectedP has that value,
                    // within the picked Corps, and, with a PComplet picked, if that product's
                    // Corps has the same value.
                    if ((selectedCorps == null || tempo.CodeCorps.equals(selectedCorps.CodeI))
                        && (selectedPComplet == null
                            || (((Corps) CorpsTable.get(selectedPComplet.CodeCorps)).Matiere.equals(code)))
                        && tempoC.Matiere.equals(code)) {
                        ok = true;
                        break;
                    }
                }
                ((Label) comboMat.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboMat.verifUniqueValue();
        }

        if (!comboIP.inUse
            || (otherFilterOn(comboIP) && lastChangedCombo != null && lastChangedCombo != comboIP)) {
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboIP.ListeCode.elements();
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }
                // On regarde si ce code peut être sélectionnée
                Enumeration selectedEnum = selectedP.elements();
                while (selectedEnum.hasMoreElements()) {
                    PComplet tempo = (PComplet) selectedEnum.nextElement();
                    Corps tempoC = (Corps) CorpsTable.get(tempo.CodeCorps);
                    if ((selectedCorps == null || tempo.CodeCorps.equals(selectedCorps.CodeI))
                        && (selectedPComplet == null
                            || (((Corps) CorpsTable.get(selectedPComplet.CodeCorps)).IP.equals(code)))
                        && tempoC.IP.equals(code)) {
                        ok = true;
                        break;
                    }
                }
                ((Label) comboIP.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboIP.verifUniqueValue();
        }

        if (!comboDim.inUse
            || (otherFilterOn(comboDim) && lastChangedCombo != null && lastChangedCombo != comboDim)) {

            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboDim.ListeCode.elements();
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }

                // On regarde si ce code peut être sélectionnée
                Enumeration selectedEnum = selectedP.elements();
                while (selectedEnum.hasMoreElements()) {
                    PComplet tempo = (PComplet) selectedEnum.nextElement();
                    Corps tempoC = (Corps) CorpsTable.get(tempo.CodeCorps);
                    if ((selectedCorps == null || tempo.CodeCorps.equals(selectedCorps.CodeI))
                        && (selectedPComplet == null
                            || (((Corps) CorpsTable.get(selectedPComplet.CodeCorps)).PreCodeType.equals(code)))
                        && tempoC.PreCodeType.equals(code)) {
                        ok = true;
                        break;
                    }
                }
                ((Label) comboDim.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboDim.verifUniqueValue();
        }
        if (!comboMVT.inUse
            || (otherFilterOn(comboMVT) && lastChangedCombo != null && lastChangedCombo != comboMVT)) {
            // On parcourt la liste des valeurs possibles et on vérifie leur compatibilité en cours
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboMVT.ListeCode.elements();
            // With a head or PComplet picked, only that one is tested with this entry swapped in
            // for the combo's own criterion; in complete mode the head comes from
            // selectedPComplet, otherwise from selectedHead. With nothing picked, any product left
            // in selectedP is enough.
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }

                // On regarde si ce code peut être sélectionnée
                if (!(selectedPComplet == null && selectedHead == null)) {
                    // Un produit complet est selectionne
                    if (modeComplet) {
                        // On regarde si les autres critères sont satisfaits
                        ok =
                            verifTetePComplet(
                                code,
                                critAPA,
                                critVATT,
                                critACT,
                                critEMA,
                                critMPO,
                                selectedPComplet.CodeHeadAct);
                    } else {
                        ok =
                            verifTetePComplet(
                                code,
                                critAPA,
                                critVATT,
                                critACT,
                                critEMA,
                                critMPO,
                                selectedHead.type);
                    }
                } else { // Trouver une tete+actionneur qui correspond aux critères
                    Enumeration selectedEnum = selectedP.elements();
                    while (selectedEnum.hasMoreElements()) {
                        PComplet tempo = (PComplet) selectedEnum.nextElement();
                        // On regarde si les autres critères sont satisfaits
                        if (verifTetePComplet(code, critAPA, critVATT, critACT, critEMA, critMPO, tempo.CodeHeadAct)) {
                            ok = true;
                            break;
                        }
                    }
                }
                ((Label) comboMVT.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboMVT.verifUniqueValue();
        }
        if (!comboAPA.inUse
            || (otherFilterOn(comboAPA) && lastChangedCombo != null && lastChangedCombo != comboAPA)) {
            // On parcourt la liste des valeurs possibles et on vérifie leur compatibilité en cours
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboAPA.ListeCode.elements();
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;
                if (code == "-") {
                    inx++;
                    continue;
                }

                // On regarde si ce code peut être sélectionnée
                if (!(selectedPComplet == null && selectedHead == null)) {
                    // Un produit complet est selectionne
                    if (modeComplet) {
                        // On regarde si les autres critères sont satisfaits de notre ensemble
                        ok =
                            verifTetePComplet(
                                critMVT,
                                code,
                                critVATT,
                                critACT,
                                critEMA,
                                critMPO,
                                selectedPComplet.CodeHeadAct);
                    } else {
                        ok =
                            verifTetePComplet(
                                critMVT,
                                code,
                                critVATT,
                                critACT,
                                critEMA,
                                critMPO,
                                selectedHead.type);
                    }
                } else { // Trouver une tete+actionneur qui correspond aux critères
                    Enumeration selectedEnum = selectedP.elements();
                    while (selectedEnum.hasMoreElements()) {
                        PComplet tempo = (PComplet) selectedEnum.nextElement();
                        // On regarde si les autres critères sont satisfaits de notre ensemble
                        if (verifTetePComplet(critMVT, code, critVATT, critACT, critEMA, critMPO, tempo.CodeHeadAct)) {
                            ok = true;
                            break;
                        }
                    }
                }
                ((Label) comboAPA.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboAPA.verifUniqueValue();
        }

        if (!comboVATT.inUse
            || (otherFilterOn(comboVATT) && lastChangedCombo != null && lastChangedCombo != comboVATT)) {
            // On parcourt la liste des valeurs possibles et on vérifie leur compatibilité en cours
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboVATT.ListeCode.elements();
            while (codes.hasMoreElements()) {
                // The "-1" first entry parses to -1 and is skipped like "-" in the other loops.
                val = Float.valueOf((String) codes.nextElement()).floatValue();
                ok = false;
                if (val == -1) {
                    inx++;
                    continue;
                }

                // On regarde si ce code peut être sélectionnée
                if (!(selectedPComplet == null && selectedHead == null)) {
                    // Un produit complet est selectionne
                    if (modeComplet) { // MODE COMPLET
                        // Chercher la tête+actionneur
                        HeadAct tempoHead = (HeadAct) TeteActTable.get(selectedPComplet.CodeHeadAct);
                        // With a selection, VATT entries are enabled only when the head's
                        // vitesseAttaque equals them exactly, not the minimum test
                        // verifTetePComplet applies.
                        ok = Float.valueOf(tempoHead.vitesseAttaque).floatValue() == val;
                    } else { // MODE ELEMENTS SEPARES
                        ok = Float.valueOf(selectedHead.vitesseAttaque).floatValue() == val;
                    }
                } else { // Trouver une tete+actionneur qui correspond aux critères
                    Enumeration selectedEnum = selectedP.elements();
                    while (selectedEnum.hasMoreElements()) {
                        PComplet tempo = (PComplet) selectedEnum.nextElement();
                        // On regarde si les autres critères sont satisfaits de notre ensemble
                        if (verifTetePComplet(critMVT, critAPA, val, critACT, critEMA, critMPO, tempo.CodeHeadAct)) {
                            ok = true;
                            break;
                        }
                    }
                }
                ((Label) comboVATT.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboVATT.verifUniqueValue();
        }

        if (!comboEMA.inUse
            || (otherFilterOn(comboEMA) && lastChangedCombo != null && lastChangedCombo != comboEMA)) {
            // On parcourt la liste des valeurs possibles et on vérifie leur compatibilité en cours
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboEMA.ListeCode.elements();
            while (codes.hasMoreElements()) {
                val = Float.valueOf((String) codes.nextElement()).floatValue();

                ok = false;
                if (val == -1) {
                    inx++;
                    continue;
                }
                // On regarde si ce code peut être sélectionnée
                if (!(selectedPComplet == null && selectedHead == null)) {
                    // Un produit complet est selectionne
                    if (modeComplet) { // MODE COMPLET
                        // Chercher la tête+actionneur
                        HeadAct tempoHead = (HeadAct) TeteActTable.get(selectedPComplet.CodeHeadAct);
                        // As for VATT, a selected head enables only the EMA entry equal to its
                        // effMini.
                        ok = Float.valueOf(tempoHead.effMini).floatValue() == val;
                    } else { // MODE ELEMENTS SEPARES
                        ok = Float.valueOf(selectedHead.effMini).floatValue() == val;
                    }
                } else { // Trouver une tete+actionneur qui correspond aux critères
                    Enumeration selectedEnum = selectedP.elements();
                    while (selectedEnum.hasMoreElements()) {
                        PComplet tempo = (PComplet) selectedEnum.nextElement();
                        // On regarde si les autres critères sont satisfaits de notre ensemble
                        if (verifTetePComplet(critMVT, critAPA, critVATT, critACT, val, critMPO, tempo.CodeHeadAct)) {
                            ok = true;
                            break;
                        }
                    }
                }
                // Activer ou désactiver le choix
                ((Label) comboEMA.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboEMA.verifUniqueValue();
        }

        if (!comboACT.inUse
            || (otherFilterOn(comboACT) && lastChangedCombo != null && lastChangedCombo != comboACT)) {
            // On parcourt la liste des valeurs possibles et on vérifie leur compatibilité en cours
            inx = 0;
            // Calcul des ref disponibles
            Enumeration codes = comboACT.ListeCode.elements();
            while (codes.hasMoreElements()) {
                code = (String) codes.nextElement();
                ok = false;

                if (code == "-") {
                    inx++;
                    continue;
                }

                // On regarde si ce code peut être sélectionnée
                if (!(selectedPComplet == null && selectedHead == null)) {
                    // Un produit complet est selectionne
                    if (modeComplet) {
                        // On regarde si les autres critères sont satisfaits
                        ok =
                            verifTetePComplet(
                                critMVT,
                                critAPA,
                                critVATT,
                                code,
                                critEMA,
                                critMPO,
                                selectedPComplet.CodeHeadAct);
                    } else {
                        ok =
                            verifTetePComplet(
                                critMVT,
                                critAPA,
                                critVATT,
                                code,
                                critEMA,
                                critMPO,
                                selectedHead.type);
                    }
                } else {
                    // Trouver une tete+actionneur qui correspond aux critères
                    Enumeration selectedEnum = selectedP.elements();
                    while (selectedEnum.hasMoreElements()) {
                        PComplet tempo = (PComplet) selectedEnum.nextElement();
                        // On regarde si les autres critères sont satisfaits
                        if (verifTetePComplet(critMVT, critAPA, critVATT, code, critEMA, critMPO, tempo.CodeHeadAct)) {
                            ok = true;
                            break;
                        }
                    }
                }
                ((Label) comboACT.ListeLabel.elementAt(inx)).setEnabled(ok);
                inx++;
            }
            comboACT.verifUniqueValue();
        }
    }

    /**
     * Lays out the matching complete products in scrollPane1, sorted by key, six per row, and sets
     * the external scrollbar range to the number of rows.
     */
    private void posComplet() {
        PComplet tempoPComplet;
        int x = 1;
        int y = 1;
        int nbrLigne = 1;
        panelComplet.removeAll();
        int i;

        int nbrRes = 0;
        String[] res = new String[100];

        //Récupérer les codeCorps concaténé à codeHeadAct
        Enumeration selectedEnum = selectedP.elements();
        while (selectedEnum.hasMoreElements()) {
            PComplet tempo = (PComplet) selectedEnum.nextElement();
            // The local buffer holds 100 keys.
            res[nbrRes++] = tempo.CodeCorps + tempo.CodeHeadAct;
        }
        String[] tabRes = new String[nbrRes];
        // Sorting the joined corps and head codes as text sets the display order, independent of
        // Hashtable order.
        System.arraycopy(res, 0, tabRes, 0, nbrRes);

        // Classer le tableau par ordre croissant
        QuickSort(tabRes, 0, nbrRes - 1);

        for (i = 0; i < tabRes.length; i++) {
            tempoPComplet = (PComplet) ProductComplet.get(tabRes[i]);
            tempoPComplet.entered = false;
            panelComplet.add(tempoPComplet, null);
            tempoPComplet.setLocation(x, y);
            tempoPComplet.repaint();
            x += 50;
            // x takes the values 1, 51, 101, 151, 201, 251; the sixth placement pushes x to 301,
            // so each row holds six products, and row tops are 123 pixels apart.
            if (x > 280) {
                x = 1;
                y += 123;
                nbrLigne += 1;
            }
        }
        // Example: 13 products end on the third row, giving a scrollbar maximum of 3*122-248 = 118
        // and a panel height of 3*123+1 = 370.
        scrollbar1.setMaximum(nbrLigne * 122 - 248);
        scrollbar1.setBlockIncrement(50);
        scrollbar1.setValue(0);
        scrollPane1.setScrollPosition(0, 0);
        // Scrolls both the pane and the scrollbar so a PComplet that is still selected stays in
        // view after the rebuild.
        if (selectedPComplet != null) {
            scrollPane1.setScrollPosition(1, selectedPComplet.getLocation().y);
            scrollbar1.setValue(selectedPComplet.getLocation().y);
        }
        panelComplet.setSize(240, nbrLigne * 123 + 1);
        panelComplet.doLayout();
        scrollPane1.doLayout();
    }

    /**
     * Lays out, in one row, each Corps used by at least one product in selectedP, in Hashtable
     * enumeration order; each is placed once, even if several products use it.
     */
    private void posCorps() {
        Corps tempoC;
        int x = 1;
        panelCorps.removeAll();
        Enumeration corpsEnum = CorpsTable.elements();
        while (corpsEnum.hasMoreElements()) {
            ((Corps) corpsEnum.nextElement()).present = false;
        }
        Enumeration corpsEnum2 = CorpsTable.elements();
        while (corpsEnum2.hasMoreElements()) {
            tempoC = (Corps) corpsEnum2.nextElement();
            Enumeration selectedEnum = selectedP.elements();
            while (selectedEnum.hasMoreElements()) {
                PComplet tempo = (PComplet) selectedEnum.nextElement();
                if (tempo.CodeCorps.equals(tempoC.CodeI)) {
                    tempoC.entered = false;
                    panelCorps.add(tempoC, null);
                    tempoC.setLocation(x, 1);
                    tempoC.repaint();
                    // Each Corps is followed by a 2-pixel gap: widths 60 and 70 put them at x 1
                    // and 63 and end with x 135, which becomes the panel width.
                    x += tempoC.getSize().width + 2;
                    break;
                }
            }
        }
        panelCorps.setSize(x, 65);
        panelCorps.doLayout();
        scrollPaneCorps.doLayout();
        return;
    }

    /**
     * Lists the heads that fit at least one selected product and pass the head criteria, sorted by
     * type, five per row, inside scrollPaneHead. The pane is hidden during the rebuild and shown
     * again at the end.
     */
    private void posHead(String critMVT, String critAPA, float critVATT, String critACT, float critEMA, String critMPO) {
        HeadAct tempoHead;
        int x = -58, y = 1;
        int nbrLigne = 1;
        int i;
        int nbrRes = 0;
        String[] res = new String[100];
        scrollPaneHead.setVisible(false);

        panelHead.removeAll();
        boolean ok = false;
        // Complete les presents

        Enumeration teteEnum = TeteActTable.elements();
        while (teteEnum.hasMoreElements()) {
            ((HeadAct) teteEnum.nextElement()).present = false;
        }

        // Heads whose dispoSep is false and whose codeAct is "0" are never listed here.
        Enumeration teteEnum2 = TeteActTable.elements();
        while (teteEnum2.hasMoreElements()) {
            ok = false;
            tempoHead = (HeadAct) teteEnum2.nextElement();
            // Vérifier code actionneur

            if (!tempoHead.dispoSep && tempoHead.codeAct.equals("0"))
                continue;
            // Vérifier qu'elle correspond à un corps selectionné
            Enumeration selectedEnum = selectedP.elements();
            while (selectedEnum.hasMoreElements()) {
                PComplet tempoCorp = (PComplet) selectedEnum.nextElement();
                // A head fits a product when the product's corps code occurs in the head's
                // codeCorps text, the same containment test searchProduit uses.
                if (tempoHead.codeCorps.indexOf(tempoCorp.CodeCorps) != -1) {
                    ok = true;
                    break;
                }
            }
            // With no head criterion set, every fitting head is listed, including those
            // verifTetePComplet would reject for dispoSep.
            if (ok
                && (critMVT == ""
                    && critAPA == ""
                    && critVATT == 0
                    && critEMA == 0
                    && critACT == ""
                    && critMPO == ""
                    || verifTetePComplet(
                        critMVT,
                        critAPA,
                        critVATT,
                        critACT,
                        critEMA,
                        critMPO,
                        tempoHead.type))) {
                res[nbrRes++] = tempoHead.type;
            }
        }

        String[] tabRes = new String[nbrRes];
        System.arraycopy(res, 0, tabRes, 0, nbrRes);
        // Classer le tableau par ordre croissant
        QuickSort(tabRes, 0, nbrRes - 1);

        for (i = 0; i < tabRes.length; i++) {
            tempoHead = (HeadAct) TeteActTable.get(tabRes[i]);
            // x starts at -58 so the first head sits at 1; the next ones go to 60, 119, 178 and
            // 237, and the sixth would reach 296, so it wraps to x 1 on a row 101 pixels lower.
            x += 59;
            if (x > 290) {
                x = 1;
                y += 101;
                nbrLigne += 1;
            }
            tempoHead.entered = false;
            panelHead.add(tempoHead, null);
            tempoHead.setBounds(new Rectangle(x, y, 57, 100));
            tempoHead.repaint();
        }

        panelHead.setSize(276 , nbrLigne * 101 + 2);
        // Example: seven heads take two rows, so the panel is 2*101+2 = 204 high and the scrollbar
        // maximum is 202-138 = 64.
        scrollbar1.setMaximum(nbrLigne * 101 - 138);
        scrollbar1.setBlockIncrement(50);
        scrollbar1.setValue(0);
        scrollPaneHead.setScrollPosition(0, 0);

        // Keeps a still-selected head in view and syncs the external scrollbar to where the pane
        // actually scrolled.
        if (selectedHead != null) {
            scrollPaneHead.setScrollPosition(1, selectedHead.getLocation().y);
            scrollbar1.setValue(scrollPaneHead.getScrollPosition().y);
        }
        panelHead.repaint();
        panelHead.doLayout();
        scrollPaneHead.setVisible(true);
        scrollPaneHead.doLayout();
    }

    /**
     * EMA entries mix values below 1 and values of 3 and above, as initView shows. A criterion
     * above 1 rejects any value below 1, then val must not exceed the criterion: with critere 12,
     * val 9 passes but 0.15 fails; with critere 0.15, val 0.1 passes and 3 fails.
     */
    private boolean controlEffortMini(float val, float critere) {
        // Un critère supérieur à 1 exclut les valeurs inférieures à 1
        if (critere > 1) {
            if (val < 1) {
                return false;
            }
        }
        return (val <= critere); // cas standard
    }
    /**
     * Shows in one row, 50 pixels apart, the Contacts that pass the MPO, CONT and CA criteria:
     * with only CA "L" set, L02 goes to x 1 and L20 to x 51.
     */
    private void posContacts(String critMPO, String critCA, String critCONT) {
        Contact tempoCont;
        int x = 1;
        panelContact.removeAll();
        Enumeration contactEnum = ContactTable.elements();
        while (contactEnum.hasMoreElements()) {
            tempoCont = (Contact) contactEnum.nextElement();
            if ((critMPO != "" && tempoCont.MPO != critMPO.equals("1"))
                || (critCONT != "" && !tempoCont.code.substring(1, 3).equals(critCONT))
                || (critCA != "" && !tempoCont.code.substring(0, 1).equals(critCA))) {
                continue;
            }
            tempoCont.entered = false;
            panelContact.add(tempoCont, null);
            tempoCont.setLocation(x, 1);
            tempoCont.repaint();
            x += 50;
        }
        return;
    }

    /**
     * Returns a brighter, fully opaque copy of img by adding a fixed amount to each channel. w and
     * h must be the image's real size, which loadData guarantees by waiting on the tracker first.
     */
    public Image makeHightLight(
        Image img,
        int w,
        int h,
        int incR,
        int incG,
        int incB) { // High light
        int red, green, blue, p;

        int[] pixels = new int[w * h];
        // The grab copies the w by h pixels into the int array as packed ARGB values, one row of w
        // after another.
        PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
        }
        for (int loop_index = 0; loop_index < w * h; loop_index++) {
            p = pixels[loop_index];
            // Example: pixel 0x80C8F0 with increments 20, 20, 80 gives red 148, green 220 and blue
            // 320, clamped to 255, so the result is 0xFF94DCFF.
            red = (0xff & (p >> 16)) + incR;
            green = (0xff & (p >> 8)) + incG;
            blue = (0xff & p) + incB;
            if (red > 255) {
                red = 255;
            }
            if (green > 255) {
                green = 255;
            }
            if (blue > 255) {
                blue = 255;
            }
            // The alpha byte is always set to 0xff, so any transparency in the source is lost in
            // the highlight.
            pixels[loop_index] = (0xff000000) | (red << 16) | (green << 8) | blue;
        }
        return createImage(new MemoryImageSource(w, h, pixels, 0, w));
    }

    /**
     * Material, Dim and IP changes keep the current Corps and head picks and only search again.
     */
    void comboMat_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboMat;
        searchProduit();
    }

    void comboDim_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboDim;
        searchProduit();
    }

    void comboIP_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboIP;
        searchProduit();
    }

    /**
     * A head-side criterion change can invalidate the picked head or PComplet, so it clears that
     * pick before searching.
     */
    void comboMVT_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboMVT;
        unSelectedHeadAct();
        searchProduit();
    }

    void comboVATT_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboVATT;
        unSelectedHeadAct();
        searchProduit();
    }

    void comboAPA_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboAPA;
        unSelectedHeadAct();
        searchProduit();
    }

    /**
     * Only the flags and references are cleared here; the searchProduit that follows rebuilds and
     * repaints the panels.
     */
    private void unSelectedHeadAct() {
        if (selectedHead != null) {
            selectedHead.selected = false;
            selectedHead = null;
        }
        if (selectedPComplet != null) {
            selectedPComplet.selected = false;
            selectedPComplet = null;
        }
    }

    void comboACT_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboACT;
        unSelectedHeadAct();
        searchProduit();
    }

    void comboCA_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboCA;
        searchContact();
    }

    /**
     * MPO filters both products and contacts, so turning it on drops the head, PComplet and
     * Contact picks and runs both searches; turning it off keeps the current picks.
     */
    void comboMPO_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboMPO;
        if (comboMPO.inUse) {
            if (selectedHead != null) {
                selectedHead.selected = false;
            }
            if (selectedPComplet != null) {
                selectedPComplet.selected = false;
            }
            if (selectedContact != null) {
                selectedContact.selected = false;
            }
            selectedHead = null;
            selectedPComplet = null;
            selectedContact = null;
        }
        searchProduit();
        searchContact();
    }

    void comboCONT_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboCONT;
        searchContact();
    }

    void comboEMA_dataChanged(changeComboSelectEvent e) {
        lastChangedCombo = comboEMA;
        unSelectedHeadAct();
        searchProduit();
    }

    /**
     * Both panes were built without scrollbars, so this external scrollbar scrolls whichever one
     * the current mode shows.
     */
    void scrollbar1_adjustmentValueChanged(AdjustmentEvent e) {
        if (modeComplet) {
            scrollPane1.setScrollPosition(0, scrollbar1.getValue());
        } else {
            scrollPaneHead.setScrollPosition(0, scrollbar1.getValue());
        }
    }

    /**
     * Empty text hides the hint; an x of 0 keeps the hint where it is.
     */
    public void setInfo(String texte, int x, int y) {
        myHint.setTexte(texte);
        myHint.setVisible(texte != "");
        if (x != 0) {
            myHint.setLocation(x, y);
        }
    }

    /**
     * Draws the outline of each criteria group next to its pick panel and the white frame of the
     * result area; the coordinates match the bounds set in jbInit.
     */
    public void paint(Graphics g) {
        g.setColor(Color.black);
        // Critère Corps
        g.drawLine(7, 17, 435, 17);
        g.drawLine(7, 17, 7, 37);
        g.drawLine(7, 38, 22, 38);
        g.drawLine(22, 38, 22, 127);
        g.drawLine(22, 127, 435, 127);
        g.drawRect(435, 15, 306, 114);
        // Critère Tetes
        g.drawLine(7, 138, 435, 138);
        g.drawLine(7, 138, 7, 158);
        g.drawLine(7, 159, 22, 159);
        g.drawLine(22, 159, 22, 290);
        g.drawLine(22, 290, 435, 290);
        g.drawRect(435, 136, 306, 156);
        // Contacts
        g.drawLine(7, 301, 435, 301);
        g.drawLine(7, 301, 7, 321);
        g.drawLine(7, 322, 22, 322);
        g.drawLine(22, 322, 22, 371);
        g.drawLine(22, 371, 435, 371);
        g.drawRect(435, 299, 306, 74);
        // Cadre Encombrement
        g.setColor(Color.white);
        g.fillRect(7, 400, 770, 160);
        g.setColor(Color.black);
        g.drawRect(7, 400, 770, 160);
        g.drawLine(87, 400, 87, 560);
        g.drawLine(605, 400, 605, 560);
        g.drawLine(107, 419, 605, 419);
        // Afficher
        if (imageProduct != null) {
            // Centres the product photo on x 46 and y 465: a 60 by 80 image is drawn at (16, 425).
            g.drawImage(
                imageProduct,
                46 - imageProduct.getWidth(this) / 2,
                (400 + (65 - imageProduct.getHeight(this) / 2)),
                this);
        }
        // The logo is drawn at the bottom left of the result frame on every repaint.
        g.drawImage(logo, 10, 528, this);
    }
    void panelHead_mouseEntered(MouseEvent e) {
        setInfo("", 0, 0);
    }

    /**
     * Scales orig down, keeping its proportions, so its height is at most HM, and waits for the
     * scaled copy; a 300 by 200 image with HM 100 becomes 150 by 100. Images already within HM are
     * returned as they are.
     */
    private Image dimImage(Image orig, double HM) {
        Image im = orig;
        double HO = orig.getHeight(this);
        if (HO > HM) {
            double coefZoomE = HM / HO;
            im =
                orig.getScaledInstance(
                    (int) (orig.getWidth(this) * coefZoomE),
                    (int) (orig.getHeight(this) * coefZoomE),
                    Image.SCALE_AREA_AVERAGING);
            tracker.addImage(im, 0);
            try {
                tracker.waitForAll();
            } catch (InterruptedException ee) {
            }
        }
        return im;
    }
    /**
     * Index 0 is the prompt entry, so choosing it hides the result instead of building one.
     */
    void choiceEC_itemStateChanged(ItemEvent e) {
        if (choiceEC.getSelectedIndex() > 0) {
            makeResult();
        } else {
            setVisibleResult(false);
        }
        return;
    }
    /**
     * Shows or hides every part of the result together; panelCache takes the opposite state
     * because it covers the same area.
     */
    private void setVisibleResult(boolean state) {
        panelCache.setVisible(!state);
        buttonImp.setVisible(state);
        if (panelZS != null) {
            panelZS.setState(state);
        }
        if (panelZE != null) {
            panelZE.setState(state);
        }
        if (panelZD != null) {
            panelZD.setState(state);
        }
    }

    /**
     * Shows the cable entry choice only when a complete combination exists (a Corps and a head, or
     * a PComplet, plus a Contact); otherwise it hides the choice and any result.
     */
    private void AffSelection() {
        if (!((selectedCorps != null && selectedHead != null || selectedPComplet != null)
            && selectedContact != null)) {
            // On modifie la zone encombrement
            labelEC.setVisible(false);
            choiceEC.setVisible(false);
            setVisibleResult(false);
        } else {
            labelEC.setVisible(true);
            choiceEC.setVisible(true);

            if (!modeComplet) {
                // The cable-entry list is rebuilt only when the body changes, and the results are
                // hidden with the entry. For the same body, the chosen entry stays and the results
                // are redrawn.
                if (selectedCorps != currentSelectedCorps) {
                    setVisibleResult(false);
                    currentSelectedCorps = selectedCorps;

                    // Monter les entées de câbles possible
                    choiceEC.removeAll();
                    // Rebuilding leaves the prompt selected, so no result is built until the user
                    // picks an entry.
                    choiceEC.addItem(LibelleSEL[15][posL]);

                    Enumeration ecEnum = ECTable.elements();
                    while (ecEnum.hasMoreElements()) {
                        EC tempoEC = (EC) ecEnum.nextElement();
                        // On parcourt les produits sélectionnés
                        Enumeration selectedEnum = selectedP.elements();
                        while (selectedEnum.hasMoreElements()) {
                            PComplet tempo = (PComplet) selectedEnum.nextElement();
                            // An entry is listed when its CodeComp text contains the corps code of
                            // any product in selectedP, and it is listed once even when several
                            // products match.
                            if (tempoEC.CodeComp.indexOf(tempo.CodeCorps) != -1) {
                                choiceEC.addItem(LibelleEntreCable[tempoEC.NumLib][posL]);
                                break;
                            }
                        }
                    }
                } else {
                    makeResult();
                }
            } else {
                // In complete mode the list depends only on the picked PComplet's corps and is
                // rebuilt when that pick changes.
                if (selectedPComplet != currentSelectedPComplet) {
                    // On cache bouton
                    setVisibleResult(false);
                    currentSelectedPComplet = selectedPComplet;
                    choiceEC.removeAll();
                    choiceEC.addItem(LibelleSEL[15][posL]);
                    Enumeration ecEnum = ECTable.elements();
                    while (ecEnum.hasMoreElements()) {
                        EC tempoEC = (EC) ecEnum.nextElement();
                        if (tempoEC.CodeComp.indexOf(selectedPComplet.CodeCorps) != -1) {
                            choiceEC.addItem(LibelleEntreCable[tempoEC.NumLib][posL]);
                        }
                    }
                } else {
                    makeResult();
                }
            }
        }
    }
    /**
     * Builds the full result for the current combination and the chosen cable entry: zoom images,
     * diagram, type and order lines, and the MPO message. It expects AffSelection's preconditions
     * to hold and the prompt not to be selected.
     */
    void makeResult() {
        if (choiceEC.getSelectedIndex() == 0) {
            return;
        }
        // CodeEC comes from the chosen entry's text through getCodeEC, so labels must be unique
        // within a language.
        String CodeEC;
        String code;

        // Récupérer code entrée de câble
        CodeEC = getCodeEC(choiceEC.getSelectedItem());

        // In separate mode the product is found by joining the picked Corps code and head type,
        // the same key ProductComplet uses.
        if (!modeComplet) { // Recherche produit complet
            selectedProduit = (PComplet) ProductComplet.get(selectedCorps.CodeI + selectedHead.type);
            selectedHeadAct = selectedHead;
        } else {
            selectedProduit = currentSelectedPComplet;
            selectedHeadAct = (HeadAct) TeteActTable.get(selectedProduit.CodeHeadAct);
        }

        msgPositivite = null;
        String code2 = "";
        // The body schema panel is rebuilt only when the product's body schema code changes; the
        // first call creates the panel at index 1, just behind the front-most component.
        if (!currentCodeProduct.equals(selectedProduit.CodeEncombrementCorps)) {
            if (panelZS == null) {
                panelZS = new panelZoom(this, null);
                this.add(panelZS, 1);
            }
            SchemaCorps tempoSchem = (SchemaCorps) SchemaCorpsTable.get(selectedProduit.CodeEncombrementCorps);
            panelZS.setImage(tempoSchem.ImgVector, tempoSchem.orig, 694, 447, 120, 40);
            currentCodeProduct = selectedProduit.CodeEncombrementCorps;
        }
        if (!modeComplet) {
            code2 = selectedCorps.CodeI + selectedHeadAct.type;
        } else {
            code2 = selectedProduit.CodeCorps + selectedProduit.CodeHeadAct;
        }
        // The product photo and dimension image are rebuilt only when the corps and head pair
        // changes.
        if (!currentEncombCode.equals(code2)) { // Trouver l'image d'encombrement selon le produit complet
            if (panelZE == null) {
                panelZE = new panelZoom(this, null);
                this.add(panelZE, 1);
            }
            Produit tempoProd = (Produit) PhotoProduit.get(selectedProduit.CodePhotos);
            imageProduct = selectedProduit.PhotoSel;
            panelZE.setImage(tempoProd.ImgVector, tempoProd.imageEncomb, 760, 447, 120, 40);
            currentEncombCode = code2;
        }

        // Trouver le diagramme selon le contact et la tete
        code = (String) CorrespDiag.get(selectedContact.code + selectedHeadAct.type);
        // A diagram is cropped once per code from the shared sheet at its xyDiag corner, then
        // reused from DiagTable.
        DiagGraph tempoDG = (DiagGraph) DiagTable.get(code);
        if (tempoDG == null) {
            Point coord = (Point) xyDiag.get(code);
            ImageFilter filter = new CropImageFilter(coord.x, coord.y, 250, 66);
            imageDiag = createImage(new FilteredImageSource(DiagrammesIMG.getSource(), filter));
            tracker.addImage(imageDiag, 0);
            try {
                tracker.waitForAll();
            } catch (InterruptedException e) {
            }
            // The crop is waited for before being wrapped and cached, so the DiagGraph always
            // receives a loaded image.
            tempoDG = new DiagGraph(imageDiag);
            DiagTable.put(code, tempoDG);
        }
        if (panelZD == null) {
            panelZD = new panelZoom(this, InfoDiag);
            this.add(panelZD, 1);
        }
        panelZD.setImage(tempoDG.ImgVector, tempoDG.orig, 740, 520, 35, 25);

        // Générer les informations
        // Vider panel
        panelInfoNom.reset();

        // Complete products whose head cannot be picked on its own get a single product line,
        // shown twice, plus the contact block line.
        if (modeComplet && !selectedHeadAct.dispoSep) {
            tempoBCRef = getRefBlocContact(selectedProduit.CodeCorps, selectedContact.code);
            // Type code: body PreCodeType, cable entry code, Matiere, the head type from index 4,
            // then the bloc contact numSymb from index 6. Example: "LS4", entry code E, "P", a
            // head type ending in "12" at index 4, and numSymb starting "B11" at index 6 give
            // "LS4EP12B11…".
            FinalTypePComplet =
                ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).PreCodeType
                    + CodeEC
                    + ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).Matiere
                    + selectedHeadAct.type.substring(4)
                    + tempoBCRef.numSymb.substring(6);
            // Order code: fixed prefix, CorrespEC value V for corps plus entry code, head suffix,
            // a space and the contact ref; with V, suffix "12" and contact B11 it reads "1SBV 01
            // V12 R1211".
            FinalOrderPComplet =
                "1SBV" + " 01 " + CorrespEC.get(selectedProduit.CodeCorps + CodeEC) + selectedHeadAct.type.substring(4) + " " + getRefContact(selectedContact.code);
            panelInfoNom.addProduct(false, LibelleSEL[26][posL], "", FinalTypePComplet, FinalOrderPComplet);
            panelInfoNom.addProduct(false, LibelleSEL[27][posL], "", "", "");
            panelInfoNom.addProduct(false, LibelleSEL[34][posL], "", FinalTypePComplet, FinalOrderPComplet);
            panelInfoNom.addProduct(true, LibelleSEL[29][posL], selectedContact.getLibelle(), tempoBCRef.numSymb, tempoBCRef.ref);
        } else {
            tempoBCRef = getRefBlocContact(selectedProduit.CodeCorps, selectedContact.code);
            FinalTypePComplet =
                ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).PreCodeType
                    + CodeEC
                    + ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).Matiere
                    + selectedHeadAct.type.substring(4)
                    + tempoBCRef.numSymb.substring(6);
            FinalOrderPComplet =
                "1SBV" + " 01 " + CorrespEC.get(selectedProduit.CodeCorps + CodeEC) + selectedHeadAct.type.substring(4) + " " + getRefContact(selectedContact.code);
            panelInfoNom.addProduct(false, LibelleSEL[26][posL], "", FinalTypePComplet, FinalOrderPComplet);
            panelInfoNom.addProduct(false, LibelleSEL[27][posL], "", "", "");
            // For any Corps other than code "1", the body with its bloc contact is listed on its
            // own, with "00" in place of the head suffix.
            if (!selectedProduit.CodeCorps.equals("1")) {
                FinalTypeBC =
                    ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).PreCodeType
                        + CodeEC
                        + ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).Matiere
                        + "00"
                        + tempoBCRef.numSymb.substring(6);
                FinalOrderBC =
                    "1SBV" + " 01 " + CorrespEC.get(selectedProduit.CodeCorps + CodeEC) + "00 " + getRefContact(selectedContact.code);
                panelInfoNom.addProduct(false, LibelleSEL[28][posL], "", FinalTypeBC, FinalOrderBC);
                panelInfoNom.addProduct(true, LibelleSEL[29][posL], selectedContact.getLibelle(), tempoBCRef.numSymb, tempoBCRef.ref);
                // Heads with typeMVT "1" are listed as a head line plus separate head and actuator
                // lines, taken from RefHeadTable and RefActTable through codeTete and codeAct.
                if (selectedHeadAct.typeMVT.equals("1")) {
                    panelInfoNom.addProduct(false, LibelleSEL[30][posL], "", selectedHeadAct.type, selectedHeadAct.ref);
                    RefProduit tempoHead = (RefProduit) RefHeadTable.get(selectedHeadAct.codeTete);
                    panelInfoNom.addProduct(true, LibelleSEL[31][posL], LibelleHEADACT[tempoHead.NumLib][posL], tempoHead.Type, tempoHead.Ref);
                    RefProduit tempoAct = (RefProduit) RefActTable.get(selectedHeadAct.codeAct);
                    panelInfoNom.addProduct(true, LibelleSEL[32][posL], LibelleHEADACT[tempoAct.NumLib][posL], tempoAct.Type, tempoAct.Ref);
                } else {
                    panelInfoNom.addProduct(
                        false,
                        LibelleSEL[30][posL],
                        selectedHeadAct.getLibelle(),
                        selectedHeadAct.type,
                        selectedHeadAct.ref);
                }
            } else {
                // For corps "1" the head part becomes a digit followed by "0": "4" when the head
                // type's character at index 4 is "4", otherwise "5".
                String CodeTete = "4";
                if (!selectedHeadAct.type.substring(4, 5).equals("4")) {
                    CodeTete = "5";
                }
                // This overwrites the type and order strings computed above; the line already
                // added keeps the earlier string, and the static fields keep this new one.
                FinalTypePComplet =
                    ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).PreCodeType
                        + CodeEC
                        + ((Corps) CorpsTable.get(selectedProduit.CodeCorps)).Matiere
                        + CodeTete
                        + "0"
                        + tempoBCRef.numSymb.substring(6);
                FinalOrderPComplet =
                    "1SBV" + " 01 " + CorrespEC.get(selectedProduit.CodeCorps + CodeEC) + CodeTete + "0 " + getRefContact(selectedContact.code);
                panelInfoNom.addProduct(false, LibelleSEL[33][posL], "", FinalTypePComplet, FinalOrderPComplet);
                panelInfoNom.addProduct(true, LibelleSEL[29][posL], selectedContact.getLibelle(), tempoBCRef.numSymb, tempoBCRef.ref);
                panelInfoNom.addProduct(
                    false,
                    LibelleSEL[32][posL],
                    selectedHeadAct.getLibelle(),
                    selectedHeadAct.codeAct,
                    selectedHeadAct.ref);
            }
        }

        // Head and contact MPO flags choose the message: head true and contact false gives row 36,
        // the reverse gives row 37, both false gives row 38, and both true gives no message.
        if (selectedHeadAct.MPO && !selectedContact.MPO) {
            msgPositivite = LibelleSEL[36][posL];
        } else if (!selectedHeadAct.MPO && selectedContact.MPO) {
            msgPositivite = LibelleSEL[37][posL];
        } else if (!selectedHeadAct.MPO && !selectedContact.MPO) {
            msgPositivite = LibelleSEL[38][posL];
        }

        if (msgPositivite != null) {
            panelInfoNom.addProduct(false, LibelleSEL[35][posL], msgPositivite, "", "");
        }
        // The info panel is narrowed by 20 pixels before the scroll pane lays it out.
        panelInfoNom.setSize(panelInfoNom.getSize().width - 20, panelInfoNom.getHeight());
        panelInfoNom.repaint();
        panelInfoNom.doLayout();

        scrollPaneInfo.setScrollPosition(0, 0);
        scrollPaneInfo.setVisible(true);
        scrollPaneInfo.doLayout();

        // Only now is panelCache hidden and the print button shown, so a failure earlier in the
        // method leaves the previous view in place.
        setVisibleResult(true);
        repaint();
        return;
    }
    /**
     * Crops a rectangle out of img and blocks until it is ready, so callers can read its size
     * right away.
     */
    Image cropImage(Image img, int x, int y, int w, int h) {
        ImageFilter filter;
        Image resultImage;

        filter = new CropImageFilter(x, y, w, h);
        resultImage = createImage(new FilteredImageSource(img.getSource(), filter));
        tracker.addImage(resultImage, 0);
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
        }
        return resultImage;
    }
    void buttonReset_actionPerformed(ActionEvent e) {
        resetAll();
    }

    /**
     * Clears every combo and every pick and forgets the choiceEC cache, then runs both searches so
     * the panels show the unfiltered catalogue.
     */
    private void resetAll() {
        comboMat.resetAllState();
        comboDim.resetAllState();
        comboIP.resetAllState();
        comboMPO.resetAllState();
        comboMVT.resetAllState();
        comboAPA.resetAllState();
        comboVATT.resetAllState();
        comboEMA.resetAllState();
        comboACT.resetAllState();
        comboCA.resetAllState();
        comboCONT.resetAllState();
        if (selectedCorps != null) {
            selectedCorps.selected = false;
            selectedCorps.repaint();
            selectedCorps = null;
        }
        if (selectedPComplet != null) {
            selectedPComplet.selected = false;
            selectedPComplet.repaint();
            selectedPComplet = null;
        }
        if (selectedHead != null) {
            selectedHead.selected = false;
            selectedHead.repaint();
            selectedHead = null;
        }
        if (selectedContact != null) {
            selectedContact.selected = false;
            selectedContact.repaint();
            selectedContact = null;
        }
        // Forgetting these forces AffSelection to rebuild the cable entry list at the next full
        // selection, even for the same Corps or PComplet.
        currentSelectedCorps = null;
        currentSelectedPComplet = null;

        buttonImp.setVisible(false);
        this.searchProduit();
        this.searchContact();
    }

    /**
     * Shows the panels of the current mode and refills the VATT and EMA combos, whose entries
     * differ by mode; it must run after loadData since it reads LibelleSEL.
     */
    private void initView() {
        scrollPaneCorps.setVisible(!modeComplet);
        scrollPaneHead.setVisible(!modeComplet);
        scrollPane1.setVisible(modeComplet);

        if (modeComplet) {
            // Paramétrer le filtre VATT pour le mode complet
            comboVATT.reset();
            comboVATT.addItem("-1", LibelleSEL[40][posL], true);
            comboVATT.addItem("0.3", "0.3 m/s", false);
            comboVATT.addItem("0.5", "0.5 m/s", false);
            comboVATT.addItem("1", "1 m/s", false);
            comboVATT.addItem("1.5", "1.5 m/s", false);

            // Paramétrer le filtre EMA pour le mode complet
            comboEMA.reset();
            comboEMA.addItem("-1", LibelleSEL[62][posL], true);
            comboEMA.addItem("0.1", "0.1 N.m", false);
            comboEMA.addItem("0.12", "0.12 N.m", false);
            comboEMA.addItem("0.15", "0.15 N.m", false);
            comboEMA.addItem("0.18", "0.18 N.m", false);

            // The N entries sit above 1 and the N.m entries below it; controlEffortMini uses that
            // split to keep the two ranges apart.
            comboEMA.addItem("3", "3 N", false);
            comboEMA.addItem("7", "7 N", false);
            comboEMA.addItem("9", "9 N", false);
            comboEMA.addItem("12", "12 N", false);
            comboEMA.addItem("16", "16 N", false);
            comboEMA.addItem("22", "22 N", false);
            comboEMA.addItem("30", "30 N", false);
            // The scrollbar is stretched to the height of scrollPane1 here, and to that of
            // scrollPaneHead in separate mode.
            scrollbar1.setBounds(new Rectangle(741, 14, 16, 279));
        } else {
            // Paramétrer le filtre VATT pour le mode éléments séparés
            comboVATT.reset();
            comboVATT.addItem("-1", LibelleSEL[40][posL], true);
            comboVATT.addItem("0.5", "0.5 m/s", false);
            comboVATT.addItem("1", "1 m/s", false);
            comboVATT.addItem("1.5", "1.5 m/s", false);

            // Paramétrer le filtre EMA pour le mode éléments séparés
            comboEMA.reset();
            comboEMA.addItem("-1", LibelleSEL[62][posL], true);
            comboEMA.addItem("0.1", "0.1 N.m", false);
            comboEMA.addItem("0.15", "0.15 N.m", false);
            comboEMA.addItem("0.18", "0.18 N.m", false);

            comboEMA.addItem("12", "12 N", false);
            comboEMA.addItem("16", "16 N", false);
            comboEMA.addItem("22", "22 N", false);
            comboEMA.addItem("30", "30 N", false);
            scrollbar1.setBounds(new Rectangle(741, 135, 16, 158));
        }
    }

    /**
     * Sorts a[lo0..hi0] in place in ascending String.compareTo order around the middle element; a
     * range of zero or one element, including an empty array called with hi0 -1, returns at once.
     * Example: {"c","a","b"} becomes {"a","c","b"} after the first swap, then the right half is
     * sorted to give {"a","b","c"}.
     */
    static void QuickSort(String[] a, int lo0, int hi0) {
        int lo = lo0;
        int hi = hi0;
        String mid;
        if (hi0 > lo0) {
            // The pivot is copied by value before any swap, so moving elements does not change the
            // comparison target.
            mid = a[(lo0 + hi0) / 2];
            while (lo <= hi) {
                while ((lo < hi0) && (a[lo].compareTo(mid) < 0)) {
                    ++lo;
                }
                while ((hi > lo0) && (a[hi].compareTo(mid) > 0)) {
                    --hi;
                }
                if (lo <= hi) {
                    swap(a, lo, hi);
                    ++lo;
                    --hi;
                }
            }
            // After partitioning, hi is the end of the left part and lo the start of the right
            // part; each part is sorted only when it holds two or more elements.
            if (lo0 < hi) {
                QuickSort(a, lo0, hi);
            }
            if (lo < hi0) {
                QuickSort(a, lo, hi0);
            }
        }
    }

    /**
     * Swaps two array slots.
     */
    static void swap(String a[], int i, int j) {
        String T;
        T = a[i];
        a[i] = a[j];
        a[j] = T;
    }
    /**
     * Opens the loading window with the two images loadData has just waited for; init disposes it
     * at the end.
     */
    private void preload() {
        preloadFrame = new Preload(preloadImage, animImage);
        preloadFrame.show();
    }
    /**
     * Draws the logo and the rights text rows in the current language next to it, then a
     * horizontal rule; when row 5 holds "_" that row is left out and the text block moves down 8
     * pixels.
     */
    static void traceAvert(Graphics g, int margeLeft, int ligne, Font f4) {
        g.drawImage(logo, margeLeft, ligne + 17, null);
        g.setFont(f4);
        if (LibelleDROITS[5][posL].equals("_")) {
            // ligne is changed before the rule is drawn, so the rule also moves down by 8 pixels
            // in that case.
            ligne = ligne + 8;
        }
        g.drawString(LibelleDROITS[0][posL], margeLeft + 305, ligne);
        g.drawString(LibelleDROITS[1][posL], margeLeft + 305, ligne + 8);
        g.drawString(LibelleDROITS[2][posL], margeLeft + 305, ligne + 17);
        g.drawString(LibelleDROITS[3][posL], margeLeft + 305, ligne + 26);
        g.drawString(LibelleDROITS[4][posL], margeLeft + 305, ligne + 35);
        if (!LibelleDROITS[5][posL].equals("_")) {
            g.drawString(LibelleDROITS[5][posL], margeLeft + 305, ligne + 44);
        }
        g.drawLine(0, ligne + 50, 600, ligne + 50);
        return;
    }

    // Fonction traiteTexte pouvant agir sur trois lignes
    public static String[] traiteTexte(Graphics2D G, FontRenderContext frc, String textOrig, int width, Font f3) {
        // Returns three lines, any unused one left as a single space. Text wider than width is
        // broken at spaces: each time the words since the line start no longer fit, the line is
        // cut at the last space that still fitted. Example, assuming 4 pixels per character and
        // width 30: "abc def ghi jk" gives "abc def" and "ghi jk".
        String[] tempo = { " ", " ", " " };
        int l_W = 0;
        int l_MaxWidth = width;
        int l_OldPos = 0;
        int l_J = 0;
        int l_Pos = 0;
        int l_PosDeb = 0;

        G.setFont(f3);

        if (G.getFont().getStringBounds(textOrig, frc).getWidth() > width) {
            // Il faut découper la chaine pour mettre sur plusieurs lignes
            while (true) {
                // Each search starts one past the previous space; after a cut, l_Pos is moved back
                // to the last space that fitted so the next line starts there.
                l_Pos = textOrig.indexOf(" ", l_Pos + 1);
                if (l_Pos != -1) {
                    String l_Sub = textOrig.substring(l_PosDeb, l_Pos);
                    l_W = (int) G.getFont().getStringBounds(l_Sub, frc).getWidth();

                    if (l_W <= l_MaxWidth) {
                        l_OldPos = l_Pos;
                    } else {
                        // The text from the line start to the last fitting space becomes a line;
                        // the trim removes the space carried over at the start.
                        tempo[l_J++] = textOrig.substring(l_PosDeb, l_OldPos).trim();
                        l_PosDeb = l_OldPos;
                        l_Pos = l_OldPos;
                    }
                } else {
                    // Dernier mot : on imprime la fin
                    tempo[l_J++] = textOrig.substring(l_PosDeb).trim();
                    break;
                }
            }
        } else {
            // Text that fits goes unchanged into the first line.
            tempo[l_J++] = textOrig;
        }
        return tempo;
    }
    /**
     * Choosing separate mode switches the panels and filter lists, then clears all picks and
     * searches again.
     */
    void cbElemSepar_itemStateChanged(ItemEvent e) {
        modeComplet = false;
        initView();
        resetAll();
        return;
    }

    /**
     * Choosing complete mode does the same for the PComplet view.
     */
    void cbProdComp_itemStateChanged(ItemEvent e) {
        modeComplet = true;
        initView();
        resetAll();
    }

    /**
     * Starts the selection screen from the menu: val 1 selects complete mode and any other value
     * separate mode. Labels are reapplied for the current posL before the view and the selection
     * are reset, and the menu is hidden last.
     */
    public void InitMenu(int val) {
        if (val == 1) {
            cbProdComp.setState(true);
        } else {
            cbElemSepar.setState(true);
        }
        modeComplet = val == 1;
        initValue();
        initView();
        resetAll();
        panelMain.setVisible(false);
    }

    /**
     * Prints only when the user confirms the dialog; both print classes receive the language
     * column and the same PrinterJob.
     */
    void buttonImp_actionPerformed(ActionEvent e) {
        PrinterJob pj = PrinterJob.getPrinterJob();
        if (pj.printDialog()) {
            new printFiche(posL, pj);
            new printGeneral(posL, pj);
        }
    }

    /**
     * Clears the whole selection before showing the menu again, so returning from the menu starts
     * fresh.
     */
    void buttonMenu_actionPerformed(ActionEvent e) {
        resetAll();
        panelMain.setVisible(true);
    }

    void labelMatiere_mouseClicked(MouseEvent e) {
    }
}

/**
 * Forwards IP combo changes to LS.comboIP_dataChanged; each adapter below works the same way for
 * its own combo or widget.
 */
class LS_comboIP_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboIP_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboIP_dataChanged(e);
    }
}

/**
 * Forwards Material combo changes to comboMat_dataChanged.
 */
class LS_comboMat_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboMat_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboMat_dataChanged(e);
    }
}

/**
 * Forwards Dim combo changes to comboDim_dataChanged.
 */
class LS_comboDim_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboDim_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboDim_dataChanged(e);
    }
}

/**
 * Forwards MVT combo changes, which also clear the head pick.
 */
class LS_comboMVT_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboMVT_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboMVT_dataChanged(e);
    }
}

/**
 * Forwards VATT combo changes, which also clear the head pick.
 */
class LS_comboVATT_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboVATT_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboVATT_dataChanged(e);
    }
}

/**
 * Forwards APA combo changes, which also clear the head pick.
 */
class LS_comboAPA_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboAPA_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboAPA_dataChanged(e);
    }
}

/**
 * Forwards ACT combo changes, which also clear the head pick.
 */
class LS_comboACT_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboACT_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboACT_dataChanged(e);
    }
}

/**
 * Forwards CA combo changes to the contact search.
 */
class LS_comboCA_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboCA_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboCA_dataChanged(e);
    }
}

/**
 * Forwards CONT combo changes to the contact search.
 */
class LS_comboCONT_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboCONT_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboCONT_dataChanged(e);
    }
}

/**
 * Forwards MPO combo changes, which run both searches.
 */
class LS_comboMPO_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboMPO_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboMPO_dataChanged(e);
    }
}

/**
 * Forwards EMA combo changes, which also clear the head pick.
 */
class LS_comboEMA_changeComboSelectAdapter implements changeComboSelectListener {
    LS adaptee;

    LS_comboEMA_changeComboSelectAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void dataChanged(changeComboSelectEvent e) {
        adaptee.comboEMA_dataChanged(e);
    }
}

/**
 * Forwards external scrollbar moves to whichever pick pane the mode shows.
 */
class LS_scrollbar1_AdjustmentAdapter implements java.awt.event.AdjustmentListener {
    LS adaptee;

    LS_scrollbar1_AdjustmentAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.scrollbar1_adjustmentValueChanged(e);
    }

}

/**
 * Forwards cable entry choices, which build or hide the result.
 */
class LS_choiceEC_itemAdapter implements java.awt.event.ItemListener {
    LS adaptee;

    LS_choiceEC_itemAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.choiceEC_itemStateChanged(e);
    }

}

/**
 * Forwards the reset button to resetAll.
 */
class LS_buttonReset_actionAdapter implements java.awt.event.ActionListener {
    LS adaptee;

    LS_buttonReset_actionAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonReset_actionPerformed(e);
    }
}

/**
 * Forwards the separate mode checkbox to its mode switch.
 */
class LS_cbElemSepar_itemAdapter implements java.awt.event.ItemListener {
    LS adaptee;

    LS_cbElemSepar_itemAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.cbElemSepar_itemStateChanged(e);
    }

}

/**
 * Forwards the complete mode checkbox to its mode switch.
 */
class LS_cbProdComp_itemAdapter implements java.awt.event.ItemListener {
    LS adaptee;

    LS_cbProdComp_itemAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.cbProdComp_itemStateChanged(e);
    }

}

/**
 * Forwards the print button to the print dialog handler.
 */
class LS_buttonImp_actionAdapter implements java.awt.event.ActionListener {
    LS adaptee;

    LS_buttonImp_actionAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonImp_actionPerformed(e);
    }
}

/**
 * Forwards the menu button, which resets the selection and shows the menu.
 */
class LS_buttonMenu_actionAdapter implements java.awt.event.ActionListener {
    LS adaptee;

    LS_buttonMenu_actionAdapter(LS adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonMenu_actionPerformed(e);
    }
}
