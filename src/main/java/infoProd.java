/**
 * One entry painted by PanelInfo: Title, Design text, NS and ID strings, and decal, which indents
 * the entry 10 px.
 */
final class infoProd {
    String Title;
    String  Design;
    String NS;
    String ID;
    boolean decal;

    public infoProd (String Title,String Design,String NS,String ID,boolean decal) {
      this.Title=Title;
      this.Design=Design;
      this.NS=NS;
      this.ID=ID;
      this.decal=decal;
    }
}
