/*
 * Extends the JDBC ResultSet without adding any methods, so an implementer must meet only
 * ResultSet's contract.
 */
package unnamed;

import java.sql.ResultSet;

public interface ExtendedResultSet extends ResultSet {
    
}
