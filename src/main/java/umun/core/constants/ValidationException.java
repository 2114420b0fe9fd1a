/*
 * A checked exception that carries the HTTP status a failed lookup or check should report, along
 * with its message.
 */
package umun.core.constants;

import org.springframework.http.HttpStatus;

public class ValidationException extends Exception {

    private final HttpStatus httpStatus;

    public ValidationException(String message, HttpStatus httpStatus) {
        super(message);
        this.httpStatus = httpStatus;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
