package unnamed;

/**
 * An enumerator of operating systems.
 */
public enum OsType {
    Windows,
    Linux,
    MacOS,
    Other;
}
