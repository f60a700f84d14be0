/**
 * Plain holder tying a Type string and a number NumLib to a Ref string.
 */
final class RefProduit {
  String Type;
  int NumLib;
  String Ref;

  public RefProduit (String Type,int NumLib ,String Ref) {
    this.Type=Type;
    this.NumLib=NumLib;
    this.Ref=Ref;
  }
}
