package unnamed;

/**
 * A source of the one-line information a manager client asks for.
 */
public interface ConfigProperties {
    /**
     * One line. ServerControlFrame joins product, version, server address and both server states.
     */
    String getManagerInfo();
}
