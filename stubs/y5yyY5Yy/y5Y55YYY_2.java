package y5yyY5Yy;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): the system time provider.
public class y5Y55YYY_2 {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
