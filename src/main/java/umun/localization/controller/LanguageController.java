/*
 * Lists the stored languages for any origin, and lets a caller that supplies the matching key add
 * languages from the fixed list that are not yet stored, all through LanguageService.
 */
package umun.localization.controller;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import umun.localization.service.LanguageService;

@RequestMapping("/api/v1/languages")
@RestController
public class LanguageController {

    @Autowired
    private LanguageService languageService;

    @CrossOrigin("*")
    @GetMapping
    @ApiOperation(notes = "Open for all", value = "Get Languages")
    public ResponseEntity<?> getLanguages() {
        // Returns every stored language unpaged, with no key check.
        return ResponseEntity.ok(languageService.getLanguages());
    }

    @CrossOrigin("*")
    @PostMapping
    @ApiOperation(notes = "Custom Pass", value = "Update Languages")
    public ResponseEntity<?> updateLanguages(@RequestParam("key") String key) {
        // The key must match exactly or the response is 401 and nothing is written; a request with
        // no key parameter is rejected by Spring before this method runs, because @RequestParam is
        // required by default.
        if (!key.equals("<UPDATE_KEY>")) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body("Fuck OFF _!__");
        }
        // Only locales not yet stored are inserted, so calling again after a success adds nothing.
        languageService.updateLanguages();
        return ResponseEntity.ok("Languages Updated");
    }


}
