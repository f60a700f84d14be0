/**
 * Holds four values copied from the constructor's arguments unchanged, with NumLib as an int.
 */
final class EC
{
    String CodeI;
    String Code;
    int NumLib;
    String CodeComp;

    public EC(String CodeI, int NumLib, String Code, String CodeComp)
    {
        this.CodeI = CodeI;
        this.Code = Code;
        this.NumLib = NumLib;
        this.CodeComp = CodeComp;
    }

}
