/**
 * Holds four strings, numSymb, ref, poids and codeI, filled by the constructor.
 */
final class BlocContactRef
{
    String numSymb;
    String ref;
    String poids;
    String codeI;

    public BlocContactRef(String numSymb, String ref, String poids, String codeI)
    {
        this.numSymb = numSymb;
        this.ref = ref;
        this.poids = poids;
        this.codeI = codeI;
    }
}
