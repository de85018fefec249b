/*
 * Request body that pairs a procedure name with the session token. Gson reads the private fields
 * directly, so the setters only matter to code that builds the object.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChangeProcedureRequest implements Serializable {
@Expose
private String procedure;
@Expose
private String token;

public String getProcedure() {
return procedure;
}

public String getToken() {
return token;
}

public void setProcedure(String procedure) {
this.procedure = procedure;
}

public void setToken(String token) {
this.token = token;
}

}
