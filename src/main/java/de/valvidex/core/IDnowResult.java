package de.valvidex.core;

/** How an identification ended; an ERROR carries the status code that ended it. */
public class IDnowResult {

    public enum ResultType {
        FINISHED,
        CANCELLED,
        ERROR
    }

    private final ResultType resultType;
    private final String statusCode;

    public IDnowResult(ResultType resultType, String statusCode) {
        this.resultType = resultType;
        this.statusCode = statusCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return resultType + (statusCode == null ? "" : " (" + statusCode + ")");
    }
}
