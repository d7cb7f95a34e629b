// Stand-in for the platform's DB: JDBC on the URL in property db.<route key>.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;

public class DB {

    public static DataSet queryDataSet(String algoKey, DBRoute route, SqlBuilder sql) {
        try (Connection connection = DriverManager.getConnection(System.getProperty("db." + route.routeKey))) {
            PreparedStatement statement = connection.prepareStatement(sql.sql.toString());
            for (int i = 0; i < sql.params.size(); i++) {
                statement.setObject(i + 1, sql.params.get(i));
            }
            ResultSet resultSet = statement.executeQuery();
            DataSet dataSet = new DataSet();
            while (resultSet.next()) {
                Row row = new Row();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    row.put(resultSet.getMetaData().getColumnLabel(i), resultSet.getObject(i));
                }
                dataSet.add(row);
            }
            return dataSet;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
