/*
 * Supplies the query-parameter name and value that APIs appends to its URLs.
 */
package pelnevia.app.GujaratiSociety.Model.Volley;

public class Constants {


    public static final String API_KEY_VALUE = "YOUR_API_KEY";
    public static final String API_KEY_NAME = "apiKey";



}
