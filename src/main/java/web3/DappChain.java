/*
 * Lists six dapp chains, each tied to a lowercase name returned by getChainName.
 */
package web3;

public enum DappChain {
    ETHEREUM("ethereum"),
    ELROND("elrond"),
    FIO("fio"),
    IXO("ixo"),
    SOLANA("solana"),
    NEAR("near");

    private final String chainName;

    DappChain(String chainName) {
        this.chainName = chainName;
    }

    public final String getChainName() {
        return chainName;
    }
}
