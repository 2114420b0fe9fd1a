/*
 * Serves the stored countries over HTTP and lets any caller re-run the fixed-list sync, passing
 * each request to CountryService and turning its exceptions into error responses rather than
 * letting them reach the framework.
 */
package umun.localization.controller;

import io.swagger.annotations.ApiOperation;

import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import umun.core.constants.ValidationException;
import umun.localization.service.CountryService;

@RequestMapping("/api/v1/countries")
@RestController
public class CountryController {

    @Autowired
    private CountryService countryService;

    @CrossOrigin("*")
    @GetMapping
    @ApiOperation(notes = "Open for all", value = "Get Countries")
    public ResponseEntity<?> getCountries() {
        // The list comes back unpaged and in repository order, serialized as the response body
        // with status 200.
        try {
            return ResponseEntity.ok(countryService.getAllCountries());
        } catch (ValidationException e) {
            // ValidationException carries its own HTTP status, so the error response reuses that
            // status and sends the message as its body.
            return ResponseEntity.status(e.getHttpStatus()).body(e.getMessage());
        }
    }

    /**
     * A GET that writes: each call re-runs updateCountries, so repeated requests upsert the fixed
     * list again.
     */
    @CrossOrigin("*")
    @GetMapping("/update")
    @ApiOperation(notes = "Open for all", value = "Update Countries")
    public ResponseEntity<?> updateCountries() {
        try {
            return ResponseEntity.ok(countryService.updateCountries());
        } catch (JSONException e) {
            // A JSONException from building the fixed country list is reported with Spring's
            // METHOD_FAILURE status and its message.
            return ResponseEntity.status(HttpStatus.METHOD_FAILURE).body(e.getMessage());
        }
    }
}
