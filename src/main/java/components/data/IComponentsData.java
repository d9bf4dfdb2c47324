package components.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Operations a client uses on the domain database. The entity methods take the entity's name and a
 * where condition without the word "where", empty for none, and act on the domain last loaded; the
 * SQL methods run their text directly against the database. debug takes Y to turn logging on.
 */
public interface IComponentsData {
	
	/**
	 * Prints out the information about the tables in the database
	 */
	public void getDBInfo();
	
	/**
	 * Executes a sql query that adds all the data into a hash map and then adds this to
	 * an array list that is given back to the user.
	 */
	public ArrayList<HashMap<String, String>> getDataWithColNames(String sql);
	
	/**
	 * Execute a sql statement that gives as int result
	 */
	public int doUpdInsDel(String sql);

	/**
	 * Sets up the database with the tables listed in the properties file
	 * @return success if loaded correctly
	 */
	public boolean initialLoad(String domain);
	
	/**
	 * Adds an object to the database. This is an object that has
	 * a defined table in the database. Returns the success of the
	 * operation.
	 * 
	 * @param values object to add to database
	 * @return success
	 */
	public boolean addData(Object values);
	
	/**
	 * Updates an object in the database. This is an object that has
	 * a defined table in the database. Returns the success of the
	 * operation.
	 * 
	 * @param values object to add to database
	 * @return success
	 */
	public boolean updateData(Object values);
	
	/**
	 * Retrieves the data from the database based on the where condition given.
	 * Returns an objectList of all the data retrieved.
	 * 
	 * @param toGet Object to get
	 * @param condition where clause
	 * @return list of the objects found
	 */
	public List<Object> getData(String toGet, String condition);
	
	/**
	 * Removes data from the database based on the where condition given.
	 * Returns success in removing it.
	 * 
	 * @param what Object to delete
	 * @param condition where clause
	 * @return success
	 */
	public boolean deleteData(String what, String condition);
	
	
	/**
	 * Gets the debug value from a char, which is used for
	 * the interface
	 * 
	 * @param onOff char of Y,N
	 */
	public void debug(char onOff);
	
}// end IComponentsData
