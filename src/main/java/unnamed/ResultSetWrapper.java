package unnamed;

import java.sql.ResultSet;

import lombok.experimental.Delegate;

/**
 * A ResultSet that passes every call to the wrapped ResultSet.
 */
public class ResultSetWrapper implements ExtendedResultSet {

    @Delegate(types = ResultSet.class)
    protected final ResultSet resultSet;

    public ResultSetWrapper(ResultSet resultSet) {
        this.resultSet = resultSet;
    }
}
